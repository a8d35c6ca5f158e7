/*
 * Shows streak statistics as RecyclerView rows, starting with no rows until setStats supplies a
 * list and forces a full rebind. onCreateViewHolder inflates the row layout and looks up each
 * required view by id itself, throwing with the resource name of the first one that is absent.
 * onBindViewHolder hides all five avatar slots and fills the count, unit, title, icon and a colour
 * from the Streak. It then shows up to five avatar images, starting from the last slot. Every row
 * shares one static click listener, so taps carry no row position.
 */
package app.profile.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ProfileStatsRowBinding;

import kotlin.collections.EmptyList;

import com.bumptech.glide.Glide;
import com.vellalix.pruviteveryday.R;

import api.dto.Streak;


import app.partner.PartnerTrackingClickListener;

import androidx.core.content.res.ResourcesCompat;

import app.ui.AppHelpers;

import java.util.Iterator;
import java.util.List;

public final class StatAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Replaced in this class only through setStats; getItemCount reads its size.
     */
    public List<Streak> stats;

    public static final class StatViewHolder extends RecyclerView.ViewHolder {
        public final ProfileStatsRowBinding binding;
        public final Context context;

        public StatViewHolder(Context context, ProfileStatsRowBinding profileStatsRowBinding) {
            super(profileStatsRowBinding.root);
            this.context = context;
            this.binding = profileStatsRowBinding;
        }
    }

    public StatAdapter(Context context) {
        this.context = context;
        // An empty list keeps getItemCount at 0 before the first setStats call.
        this.stats = EmptyList.INSTANCE;
    }

    @Override
    public int getItemCount() {
        return this.stats.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to its parent itself; the
        // parent is still passed so the row's layout params are resolved against it.
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.profile_stats_row, viewGroup, false);
        // id of the view being looked up, reported if it is missing
        int id = R.id.itemMaskingView;
        // Before each lookup, id is set to the view about to be searched, so when any lookup
        // returns null the chain falls through with id naming that view. The masking view and both
        // info layouts are only checked for presence and are not passed to the binding.
        if (AppHelpers.findViewRecursive(inflate, R.id.itemMaskingView) != null) {
            id = R.id.statAvatar1;
            ImageView imageView = (ImageView) AppHelpers.findViewRecursive(inflate, R.id.statAvatar1);
            if (imageView != null) {
                id = R.id.statAvatar2;
                ImageView imageView2 = (ImageView) AppHelpers.findViewRecursive(inflate, R.id.statAvatar2);
                if (imageView2 != null) {
                    id = R.id.statAvatar3;
                    ImageView imageView3 = (ImageView) AppHelpers.findViewRecursive(inflate, R.id.statAvatar3);
                    if (imageView3 != null) {
                        id = R.id.statAvatar4;
                        ImageView imageView4 = (ImageView) AppHelpers.findViewRecursive(inflate, R.id.statAvatar4);
                        if (imageView4 != null) {
                            id = R.id.statAvatar5;
                            ImageView imageView5 = (ImageView) AppHelpers.findViewRecursive(inflate, R.id.statAvatar5);
                            if (imageView5 != null) {
                                id = R.id.statIcon;
                                ImageView imageView6 = (ImageView) AppHelpers.findViewRecursive(inflate, R.id.statIcon);
                                if (imageView6 != null) {
                                    id = R.id.statInfoBottomLayout;
                                    if (AppHelpers.findViewRecursive(inflate, R.id.statInfoBottomLayout) != null) {
                                        id = R.id.statInfoDays;
                                        TextView textView = (TextView) AppHelpers.findViewRecursive(inflate, R.id.statInfoDays);
                                        if (textView != null) {
                                            id = R.id.statInfoDaysCount;
                                            TextView textView2 = (TextView) AppHelpers.findViewRecursive(inflate, R.id.statInfoDaysCount);
                                            if (textView2 != null) {
                                                id = R.id.statInfoTopLayout;
                                                if (AppHelpers.findViewRecursive(inflate, R.id.statInfoTopLayout) != null) {
                                                    id = R.id.statTitle;
                                                    TextView textView3 = (TextView) AppHelpers.findViewRecursive(inflate, R.id.statTitle);
                                                    if (textView3 != null) {
                                                        // The root view is cast to ConstraintLayout, so the
                                                        // layout's root must be one.
                                                        ProfileStatsRowBinding profileStatsRowBinding = new ProfileStatsRowBinding((ConstraintLayout) inflate, imageView, imageView2, imageView3, imageView4, imageView5, imageView6, textView, textView2, textView3);
                                                        return new StatViewHolder(this.context, profileStatsRowBinding);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed. For example, a layout without statAvatar3 stops at
        // that step, and the message ends with that id's full resource name, in
        // package:id/statAvatar3 form.
        String resourceName = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        StatViewHolder statViewHolder = (StatViewHolder) viewHolder;
        Streak streak = this.stats.get(position);
        ProfileStatsRowBinding profileStatsRowBinding = statViewHolder.binding;
        // All five slots are hidden first because holders are reused; a streak with fewer avatars
        // than the previous row would otherwise keep the older images visible.
        profileStatsRowBinding.avatar1.setVisibility(View.GONE);
        profileStatsRowBinding.avatar2.setVisibility(View.GONE);
        profileStatsRowBinding.avatar3.setVisibility(View.GONE);
        profileStatsRowBinding.avatar4.setVisibility(View.GONE);
        profileStatsRowBinding.avatar5.setVisibility(View.GONE);
        Context context = statViewHolder.context;
        // Resolved against the current theme and used for both the title text and the icon tint.
        int color = ResourcesCompat.getColor(context.getResources(), streak.colorRes(), context.getTheme());
        profileStatsRowBinding.statInfoDaysCount.setText(String.valueOf(streak.value));
        profileStatsRowBinding.statInfoDays.setText(streak.unit);
        profileStatsRowBinding.statTitle.setText(streak.title);
        profileStatsRowBinding.statTitle.setTextColor(color);
        profileStatsRowBinding.statIcon.setImageResource(streak.iconRes());
        profileStatsRowBinding.statIcon.setColorFilter(color);
        List<String> avatars = streak.avatars;
        // With null avatars every slot stays hidden.
        if (avatars != null) {
            Iterator<String> it = avatars.iterator();
            int index = 0;
            while (it.hasNext()) {
                int nextIndex = index + 1;
                String next = it.next();
                // avatars are filled from the last slot backwards; extra ones are skipped
                ImageView imageView;
                // Example: avatars [a, b, c] put a in avatar5, b in avatar4 and c in avatar3,
                // leaving avatar1 and avatar2 hidden; a sixth entry maps to null and loads
                // nothing.
                switch (index) {
                    case 0:
                        imageView = profileStatsRowBinding.avatar5;
                        break;
                    case 1:
                        imageView = profileStatsRowBinding.avatar4;
                        break;
                    case 2:
                        imageView = profileStatsRowBinding.avatar3;
                        break;
                    case 3:
                        imageView = profileStatsRowBinding.avatar2;
                        break;
                    case 4:
                        imageView = profileStatsRowBinding.avatar1;
                        break;
                    default:
                        imageView = null;
                        break;
                }
                if (imageView != null) {
                    imageView.setVisibility(View.VISIBLE);
                    // Each string is parsed as a URI; the default avatar icon shows while loading
                    // and when the load fails, and the image is cropped to a circle.
                    Glide.with(context).load(Uri.parse(next)).placeholder(R.drawable.user_avatar_icon).error(R.drawable.user_avatar_icon).circleCrop().into(imageView);
                }
                index = nextIndex;
            }
        }
        // The same static listener is set on every row, so it cannot tell rows apart by position.
        profileStatsRowBinding.root.setOnClickListener(PartnerTrackingClickListener.statsClick);
    }

    /**
     * Stores the list as given and calls notifyDataSetChanged, which rebinds every visible row
     * instead of animating item changes.
     */
    public final void setStats(List<Streak> list) {
        this.stats = list;
        notifyDataSetChanged();
    }
}
