/*
 * Shows accountability partners in a RecyclerView, one row per partner with avatar, name, progress
 * ring and a status line. onCreateViewHolder inflates the row binding. onBindViewHolder reads the
 * partner at the given position and maps its status enum ordinal (0, 1 or 2) to the status text,
 * the colour, and whether the scheduled icon or the count-down text is shown; any other ordinal
 * throws. Row taps go to the ItemClickListener through a RequestRowButtonListener built with the
 * row's position.
 */
package app.profile.adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.AccountabilityPartnerRowBinding;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.appcompat.content.res.AppCompatResources;

import com.bumptech.glide.Glide;
import com.vellalix.pruviteveryday.R;


import api.dto.AccountabilityPartner;
import api.dto.PartnerProgress;

import kotlin.NoWhenBranchMatchedException;


import app.profile.requests.RequestRowButtonListener;


import app.support.AppUtils;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

public final class PartnerAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ItemClickListener clickListener;
    /**
     * Read directly by getItemCount and onBindViewHolder, so it must not be null; the adapter
     * calls no notify method of its own when this field is reassigned.
     */
    public List<AccountabilityPartner> partners;

    /**
     * Holds the inflated row binding and the context that onBindViewHolder uses for Glide and for
     * resource lookups.
     */
    public static final class PartnerViewHolder extends RecyclerView.ViewHolder {
        public Context context;
        public AccountabilityPartnerRowBinding binding;

        public static final int VIEW_TYPE = 0;

        public PartnerViewHolder(AccountabilityPartnerRowBinding accountabilityPartnerRowBinding, Context context) {
            super(accountabilityPartnerRowBinding.root);
            this.binding = accountabilityPartnerRowBinding;
            this.context = context;
        }
    }

    public PartnerAdapter(Context context, List<AccountabilityPartner> list, ItemClickListener itemClickListener) {
        this.context = context;
        this.partners = list;
        this.clickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return this.partners.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        AccountabilityPartnerRowBinding inflate = AccountabilityPartnerRowBinding.inflate(LayoutInflater.from(this.context), viewGroup);
        return new PartnerViewHolder(inflate, this.context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PartnerViewHolder partnerViewHolder = (PartnerViewHolder) viewHolder;
        AccountabilityPartner accountabilityPartner = this.partners.get(position);
        ItemClickListener itemClickListener = this.clickListener;
        AccountabilityPartnerRowBinding accountabilityPartnerRowBinding = partnerViewHolder.binding;
        Context context = partnerViewHolder.context;
        // An image request starts only when the avatar URL is present. The default avatar icon is
        // both the placeholder and the error image, and what a row without an avatar shows.
        if (accountabilityPartner.profile.avatar != null) {
            Glide.with(context).load(accountabilityPartner.profile.avatar).circleCrop().placeholder(R.drawable.user_avatar_icon).error(R.drawable.user_avatar_icon).into(accountabilityPartnerRowBinding.avatar);
        } else {
            // Clearing cancels any Glide request that this reused holder started for an earlier
            // partner, so a late load cannot replace the default icon set on the next line.
            Glide.with(context).clear(accountabilityPartnerRowBinding.avatar);
            accountabilityPartnerRowBinding.avatar.setImageResource(R.drawable.user_avatar_icon);
        }
        accountabilityPartnerRowBinding.nameText.setText(accountabilityPartner.profile.displayName);
        ProgressBar progressBar = accountabilityPartnerRowBinding.progressBar;
        PartnerProgress progress = accountabilityPartner.progress;
        // A partner without progress data gets the red circular drawable; otherwise the progress
        // object supplies the drawable resource.
        progressBar.setProgressDrawable(AppCompatResources.getDrawable(context, progress != null ? progress.getProgressDrawable() : R.drawable.circular_progressbar_shape_red));
        int statusTextRes = accountabilityPartner.statusTextRes();
        // These branches key on the enum ordinal, so reordering the status constants changes the
        // text, visibility and colour each status gets; the ordinal is read again for each of the
        // three later decisions.
        int statusOrdinal = accountabilityPartner.status.ordinal();
        String statusText;
        if (statusOrdinal != 0 && statusOrdinal != 1) {
            if (statusOrdinal != 2) {
                throw new NoWhenBranchMatchedException();
            }
            statusText = context.getString(statusTextRes);
        } else {
            Date lastSeen = accountabilityPartner.lastSeen;
            // Statuses 0 and 1 append the last-seen date, e.g. a lastSeen on 5 March gives the
            // status string, a space and "Mar 5"; with no date the text still ends in one space.
            String lastSeenText = lastSeen != null ? AppUtils.formatDate(lastSeen, "MMM d") : "";
            statusText = String.format("%s %s", Arrays.copyOf(new Object[]{context.getString(statusTextRes), lastSeenText}, 2));
        }
        // Ordinals 0 and 1 show the scheduled icon and hide the count-down text, and ordinal 2
        // does the reverse, so exactly one of the two is visible.
        int scheduledOrdinal = accountabilityPartner.status.ordinal();
        int scheduledVisibility;
        if (scheduledOrdinal != 0 && scheduledOrdinal != 1) {
            if (scheduledOrdinal != 2) {
                throw new NoWhenBranchMatchedException();
            }
            scheduledVisibility = View.GONE;
        } else {
            scheduledVisibility = View.VISIBLE;
        }
        int countDownOrdinal = accountabilityPartner.status.ordinal();
        int countDownVisibility;
        if (countDownOrdinal != 0 && countDownOrdinal != 1) {
            if (countDownOrdinal != 2) {
                throw new NoWhenBranchMatchedException();
            }
            countDownVisibility = View.VISIBLE;
        } else {
            countDownVisibility = View.GONE;
        }
        accountabilityPartnerRowBinding.countDownText.setVisibility(countDownVisibility);
        // The percent label is hidden and the status block is shown on every bind, whatever the
        // status.
        accountabilityPartnerRowBinding.percentText.setVisibility(View.GONE);
        accountabilityPartnerRowBinding.profileStatusLayout.setVisibility(View.VISIBLE);
        accountabilityPartnerRowBinding.scheduledIcon.setVisibility(scheduledVisibility);
        // Colour map: 0 is system green, 1 is system red and 2 is system gray 4; the result tints
        // both the status text and the scheduled icon.
        int colorOrdinal = accountabilityPartner.status.ordinal();
        int colorRes;
        if (colorOrdinal != 0) {
            if (colorOrdinal != 1) {
                if (colorOrdinal != 2) {
                    throw new NoWhenBranchMatchedException();
                }
                colorRes = R.color.systemGray4;
            } else {
                colorRes = R.color.systemRed;
            }
        } else {
            colorRes = R.color.systemGreen;
        }
        int color = ResourcesCompat.getColor(context.getResources(), colorRes, context.getTheme());
        TextView textView = accountabilityPartnerRowBinding.profileStatusText;
        // Formatting with a single %s yields statusText unchanged.
        String format = String.format("%s", Arrays.copyOf(new Object[]{statusText}, 1));
        textView.setText(format);
        accountabilityPartnerRowBinding.profileStatusText.setTextColor(color);
        // SRC_IN keeps the icon's shape and alpha but replaces its colour with the status colour.
        accountabilityPartnerRowBinding.scheduledIcon.setColorFilter(ContextCompat.getColor(context, colorRes), PorterDuff.Mode.SRC_IN);
        // The listener is rebuilt on each bind, so it carries the position this holder currently
        // shows.
        partnerViewHolder.binding.root.setOnClickListener(new RequestRowButtonListener(itemClickListener, position, 1));
    }
}
