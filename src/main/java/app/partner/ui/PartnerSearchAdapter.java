/*
 * Shows partner search results in a RecyclerView, one row per entry of searchResults. Each bind
 * fills in the name and a circle-cropped avatar. It then picks between a send-request button and a
 * status label by checking sentInvitations, the result's own status and activePartners, all
 * matched by profile id. A tap on the row only logs analytics through PartnerClickListener kind 0.
 * A tap on the send button reaches the OnItemClickListener with the row position through
 * IndexClickListener kind 0.
 */
package app.partner.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import api.dto.AccountabilityPartnerSearch;
import api.dto.AccountabilityPartnerSearch.SearchStatus;
import api.dto.Profile;

import app.ui.binding.ProfileSearchRowBinding;
import app.ui.AppHelpers;


import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.vellalix.pruviteveryday.R;

import java.util.List;
import java.util.Objects;

public final class PartnerSearchAdapter extends RecyclerView.Adapter<PartnerSearchAdapter.ViewHolder> {
    public final List<Profile> activePartners;
    public final OnItemClickListener clickListener;
    public final Context context;
    /**
     * Not final and read on every count and bind, so replacing it changes the rows only after the
     * adapter is notified.
     */
    public List<AccountabilityPartnerSearch> searchResults;
    public List<Profile> sentInvitations;

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final Context context;
        public final ProfileSearchRowBinding binding;
        public final OnItemClickListener clickListener;

        public ViewHolder(Context context, ProfileSearchRowBinding profileSearchRowBinding, OnItemClickListener onItemClickListener) {
            super(profileSearchRowBinding.root);
            this.context = context;
            this.binding = profileSearchRowBinding;
            this.clickListener = onItemClickListener;
        }
    }

    public PartnerSearchAdapter(Context context, List<AccountabilityPartnerSearch> searchResults, List<Profile> sentInvitations, List<Profile> activePartners, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.searchResults = searchResults;
        this.sentInvitations = sentInvitations;
        this.activePartners = activePartners;
        this.clickListener = onItemClickListener;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.searchResults.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(ViewHolder holder, int position) {
        AccountabilityPartnerSearch search = this.searchResults.get(position);
        Profile invitation = null;
        // Linear scan by profile id; Objects.equals also treats two null ids as a match.
        for (Profile profile : this.sentInvitations) {
            if (Objects.equals(profile.id, search.profile.id)) {
                invitation = profile;
                break;
            }
        }
        boolean invitedByYou = invitation != null;
        ProfileSearchRowBinding binding = holder.binding;
        // Both views start hidden on every bind because holders are recycled; without this, a
        // button or label from an earlier row would stay visible.
        binding.lblInvitedByYou.setVisibility(View.GONE);
        binding.btnSendRequest.setVisibility(View.GONE);
        binding.profileRequester.setText(search.profile.displayName);
        Glide.with(holder.context)
                .load(search.profile.avatar)
                .placeholder(R.drawable.search_no_avatar_icon)
                .error(R.drawable.search_no_avatar_icon).circleCrop()
                .into(binding.profileRequestAvatar);
        binding.root.setOnClickListener(new PartnerClickListener(search, 0));
        if (!invitedByYou) {
            SearchStatus status = search.status;
            // Reached only when you have not invited this profile. AVAILABLE shows the button, and
            // any status other than INVITED or AVAILABLE shows the unavailable text.
            if (status != SearchStatus.INVITED) {
                if (status == SearchStatus.AVAILABLE) {
                    binding.btnSendRequest.setVisibility(View.VISIBLE);
                    // The position is fixed here, so tapping the button passes this bind's index
                    // to the adapter's click listener.
                    binding.btnSendRequest.setOnClickListener(new IndexClickListener(holder, position, 0));
                    return;
                }
                binding.lblInvitedByYou.setVisibility(View.VISIBLE);
                TextView label = binding.lblInvitedByYou;
                label.setText(label.getContext().getString(R.string.AddPartnerScreen_Status_unavailable));
                return;
            }
        }
        // Already invited: the label depends on whether the invitation was accepted
        Profile partner = null;
        for (Profile profile : this.activePartners) {
            if (Objects.equals(profile.id, search.profile.id)) {
                partner = profile;
                break;
            }
        }
        // Example: a result whose id is in both sentInvitations and activePartners gets the
        // partner-available text. One found only in sentInvitations, or with status INVITED but no
        // active match, gets the invited text.
        int statusText = partner != null ? R.string.AccountabilityPartner_Status_available
                : R.string.AddPartnerScreen_Status_invited;
        binding.lblInvitedByYou.setVisibility(View.VISIBLE);
        TextView label = binding.lblInvitedByYou;
        label.setText(label.getContext().getString(statusText));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent the root's layout_ attributes are ignored, and the row is left
        // unattached for RecyclerView to add.
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.profile_search_row, null, false);
        // missingId moves to each view just before that view is looked up, so on failure it names
        // the first view not found; for example, a layout with the button but no label reports
        // lblInvitedByYou.
        int missingId = R.id.btnSendRequest;
        TextView textView = (TextView) AppHelpers.findViewRecursive(inflate, R.id.btnSendRequest);
        if (textView != null) {
            missingId = R.id.lblInvitedByYou;
            TextView textView2 = (TextView) AppHelpers.findViewRecursive(inflate, R.id.lblInvitedByYou);
            if (textView2 != null) {
                missingId = R.id.profileRequestAvatar;
                ImageView imageView = (ImageView) AppHelpers.findViewRecursive(inflate, R.id.profileRequestAvatar);
                if (imageView != null) {
                    missingId = R.id.profileRequester;
                    TextView textView3 = (TextView) AppHelpers.findViewRecursive(inflate, R.id.profileRequester);
                    if (textView3 != null) {
                        // The root is cast to ConstraintLayout, so the layout's root element must
                        // be one.
                        return new ViewHolder(this.context, new ProfileSearchRowBinding((ConstraintLayout) inflate, textView, textView2, imageView, textView3), this.clickListener);
                    }
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
