/*
 * Wraps the streaks content view and the child views the streak screens fill. bind is the lookup
 * path: it searches under the given root by id and passes the results to the constructor in
 * parameter order, so a change to either must keep both orders in step.
 * PartnerStreakFragmentBinding reaches this through its streaksContent child, so the same content
 * can be bound inside streaks_fragment or on its own.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.faltenreich.skeletonlayout.SkeletonLayout;
import com.vellalix.pruviteveryday.R;

/**
 * Views of streaks_content: the personal and team streak cards and the mini-streak grid. Shared by
 * the streaks tab, a partner's streaks and a leaderboard user's streaks.
 */
public final class PartnerStreakContentBinding {
    /**
     * Kept as the plain View that bind received, with no cast, so any container type can host the
     * content.
     */
    public final View root;
    public final ConstraintLayout streaksPersonalCard;
    public final ImageView personalAvatar;
    public final SkeletonLayout personalSkeleton;
    public final ConstraintLayout teamStreakAvatarLayout;
    public final SkeletonLayout teamSkeleton;
    /** The team card's label that toggles between the record date and the high score. */
    public final TextView dateLabel;
    public final ConstraintLayout addPartnerButton;
    public final RecyclerView miniStreaksList;

    public PartnerStreakContentBinding(View root, ConstraintLayout streaksPersonalCard, ImageView personalAvatar,
            SkeletonLayout personalSkeleton, ConstraintLayout teamStreakAvatarLayout, SkeletonLayout teamSkeleton,
            TextView dateLabel, ConstraintLayout addPartnerButton, RecyclerView miniStreaksList) {
        this.root = root;
        this.streaksPersonalCard = streaksPersonalCard;
        this.personalAvatar = personalAvatar;
        this.personalSkeleton = personalSkeleton;
        this.teamStreakAvatarLayout = teamStreakAvatarLayout;
        this.teamSkeleton = teamSkeleton;
        this.dateLabel = dateLabel;
        this.addPartnerButton = addPartnerButton;
        this.miniStreaksList = miniStreaksList;
    }

    /**
     * findChildViewById searches only below rootView and returns null when no view has the id;
     * nothing here checks, so a layout lacking an id yields a null field instead of an exception.
     * The team label is looked up as teamUpToHighestScoreTextView but stored as dateLabel.
     */
    public static PartnerStreakContentBinding bind(View rootView) {
        return new PartnerStreakContentBinding(rootView,
                ViewBindings.findChildViewById(rootView, R.id.streaksPersonalCard),
                ViewBindings.findChildViewById(rootView, R.id.personalAvatar),
                ViewBindings.findChildViewById(rootView, R.id.personalSkeleton),
                ViewBindings.findChildViewById(rootView, R.id.teamStreakAvatarLayout),
                ViewBindings.findChildViewById(rootView, R.id.teamSkeleton),
                ViewBindings.findChildViewById(rootView, R.id.teamUpToHighestScoreTextView),
                ViewBindings.findChildViewById(rootView, R.id.addPartnerButton),
                ViewBindings.findChildViewById(rootView, R.id.miniStreaksList));
    }
}
