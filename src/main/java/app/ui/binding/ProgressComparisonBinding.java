/*
 * Binds the progress view that shows the user's progress next to the team's. bind looks up
 * fourteen ids in a fixed order under an existing root. It throws a NullPointerException naming
 * the first id it cannot find, and returns only when all fourteen are present. It stores nine of
 * those views plus the root: one avatar, then a bar, a layout, a percentage text and a
 * SkeletonLayout for the user, and the same four for the team. The labels, the team avatar and
 * both text layouts must exist but get no field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.faltenreich.skeletonlayout.SkeletonLayout;
import com.vellalix.pruviteveryday.R;

import app.ui.AppHelpers;

public final class ProgressComparisonBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ProgressBar myProgressBar;

  @NonNull
  public final ConstraintLayout myProgressLayout;

  @NonNull
  public final TextView myProgressPercentage;

  /**
   * SkeletonLayout from the skeletonlayout library around the user's progress. The team side has
   * its own in teamProgressSkeleton.
   */
  @NonNull
  public final SkeletonLayout myProgressSkeleton;

  @NonNull
  public final ProgressBar teamProgressBar;

  @NonNull
  public final ConstraintLayout teamProgressLayout;

  @NonNull
  public final TextView teamProgressPercentage;

  @NonNull
  public final SkeletonLayout teamProgressSkeleton;

  public ProgressComparisonBinding(@NonNull ConstraintLayout root, @NonNull ImageView avatar,
      @NonNull ProgressBar myProgressBar, @NonNull ConstraintLayout myProgressLayout,
      @NonNull TextView myProgressPercentage, @NonNull SkeletonLayout myProgressSkeleton,
      @NonNull ProgressBar teamProgressBar, @NonNull ConstraintLayout teamProgressLayout,
      @NonNull TextView teamProgressPercentage, @NonNull SkeletonLayout teamProgressSkeleton) {
    this.root = root;
    this.avatar = avatar;
    this.myProgressBar = myProgressBar;
    this.myProgressLayout = myProgressLayout;
    this.myProgressPercentage = myProgressPercentage;
    this.myProgressSkeleton = myProgressSkeleton;
    this.teamProgressBar = teamProgressBar;
    this.teamProgressLayout = teamProgressLayout;
    this.teamProgressPercentage = teamProgressPercentage;
    this.teamProgressSkeleton = teamProgressSkeleton;
  }

  @NonNull
  public static ProgressComparisonBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it holds the id that failed.
    int id;
    // Breaking out of this labeled block skips the return and lands on the throw after it.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = (ImageView) AppHelpers.findViewRecursive(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // meLabel, myProgressTextLayout, teamAvatar, teamLabel and teamProgressTextLayout are all
      // required here. Removing any of them from the layout makes bind throw, even though none of
      // them is stored.
      id = R.id.meLabel;
      TextView meLabel = (TextView) AppHelpers.findViewRecursive(rootView, id);
      if (meLabel == null) {
        break missingId;
      }

      id = R.id.myProgressBar;
      ProgressBar myProgressBar = (ProgressBar) AppHelpers.findViewRecursive(rootView, id);
      if (myProgressBar == null) {
        break missingId;
      }

      id = R.id.myProgressLayout;
      ConstraintLayout myProgressLayout =
          (ConstraintLayout) AppHelpers.findViewRecursive(rootView, id);
      if (myProgressLayout == null) {
        break missingId;
      }

      id = R.id.myProgressPercentage;
      TextView myProgressPercentage = (TextView) AppHelpers.findViewRecursive(rootView, id);
      if (myProgressPercentage == null) {
        break missingId;
      }

      id = R.id.myProgressSkeletonView;
      SkeletonLayout myProgressSkeleton =
          (SkeletonLayout) AppHelpers.findViewRecursive(rootView, id);
      if (myProgressSkeleton == null) {
        break missingId;
      }

      id = R.id.myProgressTextLayout;
      ConstraintLayout myProgressTextLayout =
          (ConstraintLayout) AppHelpers.findViewRecursive(rootView, id);
      if (myProgressTextLayout == null) {
        break missingId;
      }

      // The team lookups mirror the user lookups above, with one id each for avatar, label, bar,
      // layout, percentage, skeleton and text layout.
      id = R.id.teamAvatar;
      ImageView teamAvatar = (ImageView) AppHelpers.findViewRecursive(rootView, id);
      if (teamAvatar == null) {
        break missingId;
      }

      id = R.id.teamLabel;
      TextView teamLabel = (TextView) AppHelpers.findViewRecursive(rootView, id);
      if (teamLabel == null) {
        break missingId;
      }

      id = R.id.teamProgressBar;
      ProgressBar teamProgressBar = (ProgressBar) AppHelpers.findViewRecursive(rootView, id);
      if (teamProgressBar == null) {
        break missingId;
      }

      id = R.id.teamProgressLayout;
      ConstraintLayout teamProgressLayout =
          (ConstraintLayout) AppHelpers.findViewRecursive(rootView, id);
      if (teamProgressLayout == null) {
        break missingId;
      }

      id = R.id.teamProgressPercentage;
      TextView teamProgressPercentage = (TextView) AppHelpers.findViewRecursive(rootView, id);
      if (teamProgressPercentage == null) {
        break missingId;
      }

      id = R.id.teamProgressSkeletonView;
      SkeletonLayout teamProgressSkeleton =
          (SkeletonLayout) AppHelpers.findViewRecursive(rootView, id);
      if (teamProgressSkeleton == null) {
        break missingId;
      }

      id = R.id.teamProgressTextLayout;
      ConstraintLayout teamProgressTextLayout =
          (ConstraintLayout) AppHelpers.findViewRecursive(rootView, id);
      if (teamProgressTextLayout == null) {
        break missingId;
      }

      // Arguments must follow the constructor's order. Swapping two of the same type would still
      // compile but would bind the wrong views.
      return new ProgressComparisonBinding((ConstraintLayout) rootView, avatar, myProgressBar,
          myProgressLayout, myProgressPercentage, myProgressSkeleton, teamProgressBar,
          teamProgressLayout, teamProgressPercentage, teamProgressSkeleton);
    }
    // Example: a layout lacking teamProgressSkeletonView passes the first twelve checks, fails on
    // the thirteenth, and reports that id here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
