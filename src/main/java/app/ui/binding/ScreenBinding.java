package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.vellalix.pruviteveryday.R;
import androidx.core.widget.NestedScrollView;

import actions.MyActionsBinding;

/**
 * Plain holder for one screen's views and nested bindings. It does no lookups or null checks, so
 * every field is exactly what the caller passed.
 */
public final class ScreenBinding {
   public final AccountabilityPartnersBinding actionBinding;

   public final TextView badge;

   public final FrameLayout container;

   public final TextView dateText;

   public final ImageView avatar;

   public final ConstraintLayout rootLayout;

   public final NestedScrollView scrollView;

   public final ProgressComparisonBinding statsBinding;

   public final MyActionsBinding statsView;

   public final TextView subtitleText;

   public final TimeLeftBinding timeLeftBinding;

   /**
    * Parameter order differs from field order. Arguments match by position, so swapping two
    * TextView arguments (dateText, subtitleText, badge) still compiles.
    */
   public ScreenBinding(
      ConstraintLayout rootLayout,
      AccountabilityPartnersBinding actionBinding,
      TextView dateText,
      TextView subtitleText,
      ProgressComparisonBinding statsBinding,
      MyActionsBinding statsView,
      NestedScrollView scrollView,
      ImageView avatar,
      FrameLayout container,
      TimeLeftBinding timeLeftBinding,
      TextView badge
   ) {
      this.rootLayout = rootLayout;
      this.actionBinding = actionBinding;
      this.dateText = dateText;
      this.subtitleText = subtitleText;
      this.statsBinding = statsBinding;
      this.statsView = statsView;
      this.scrollView = scrollView;
      this.avatar = avatar;
      this.container = container;
      this.timeLeftBinding = timeLeftBinding;
      this.badge = badge;
   }

   /**
    * Inflates today_fragment: dateText is the title, avatar/container the share popup's avatar and
    * layout, badge its share button and subtitleText its not-now button.
    */
   public static ScreenBinding inflate(LayoutInflater inflater) {
      View root = inflater.inflate(R.layout.today_fragment, null, false);
      return new ScreenBinding(
         (ConstraintLayout) root,
         AccountabilityPartnersBinding.bind(root.findViewById(R.id.accountabilityPartnersLayout)),
         root.findViewById(R.id.title),
         root.findViewById(R.id.buttonNotNow),
         ProgressComparisonBinding.bind(root.findViewById(R.id.meAndTeamLayout)),
         MyActionsBinding.bind(root.findViewById(R.id.myActionsLayout)),
         root.findViewById(R.id.nestedScrollView),
         root.findViewById(R.id.shareAvatar),
         root.findViewById(R.id.shareLayout),
         TimeLeftBinding.bind(root.findViewById(R.id.timeLeftLayout)),
         root.findViewById(R.id.buttonShare));
   }
}
