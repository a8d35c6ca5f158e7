/*
 * Collects the views of a scrolling progress screen. These are a bump button with its image,
 * progress bar and text, plus up to three nested bindings for the progress comparison, actions and
 * time-left sections. The four direct views are required, while each nested binding may be null
 * and must be checked before use.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import actions.MyActionsBinding;

public final class ScrollProgressBinding {
  @NonNull
  public final ConstraintLayout btnBump;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textView;

  /**
   * Nullable like the two nested bindings below it, so code reading it must test for null first.
   */
  @Nullable
  public final ProgressComparisonBinding meAndTeamLayout;

  @Nullable
  public final MyActionsBinding myActionsLayout;

  @Nullable
  public final TimeLeftBinding timeLeftLayout;

  /**
   * scrollView is accepted but not stored; btnBump, the bump button, is.
   */
  public ScrollProgressBinding(@NonNull NestedScrollView scrollView,
      @NonNull ConstraintLayout btnBump,
      @NonNull ImageView imageView, @NonNull ProgressBar progressBar, @NonNull TextView textView,
      @Nullable ProgressComparisonBinding meAndTeamLayout, @Nullable MyActionsBinding myActionsLayout,
      @Nullable TimeLeftBinding timeLeftLayout) {
    this.btnBump = btnBump;
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.textView = textView;
    this.meAndTeamLayout = meAndTeamLayout;
    this.myActionsLayout = myActionsLayout;
    this.timeLeftLayout = timeLeftLayout;
  }

}
