package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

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

   public final w.a_2 statsView;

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
      w.a_2 statsView,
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
}
