package app.ui.binding;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import actions.MyActionsBinding;

/**
 * Three nested bindings are nullable, so callers must check each before use.
 */
public final class ScrollProgressBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textView;

  @Nullable
  public final ProgressComparisonBinding progressBinding;

  @Nullable
  public final MyActionsBinding partnerBinding;

  @Nullable
  public final TimeLeftBinding requestBinding;

  /**
   * scrollView is accepted but not stored. root is kept separately.
   */
  public ScrollProgressBinding(@NonNull NestedScrollView scrollView,
      @NonNull ConstraintLayout root,
      @NonNull ImageView imageView, @NonNull ProgressBar progressBar, @NonNull TextView textView,
      @Nullable ProgressComparisonBinding progressBinding, @Nullable MyActionsBinding partnerBinding,
      @Nullable TimeLeftBinding requestBinding) {
    this.root = root;
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.textView = textView;
    this.progressBinding = progressBinding;
    this.partnerBinding = partnerBinding;
    this.requestBinding = requestBinding;
  }

}
