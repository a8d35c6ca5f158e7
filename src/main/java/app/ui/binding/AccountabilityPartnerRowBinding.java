/*
 * Inflates the accountability_partner_row layout and gathers the views a partner row needs into
 * one holder whose fields are set once. inflate looks up each required view by id in a fixed
 * order. The first view it cannot find stops the lookups and becomes a NullPointerException naming
 * that id, so a returned binding has every field filled. Twelve ids are required, but the
 * constructor keeps only eight of those views plus the root. A caller that already holds the views
 * can build the binding directly through the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.faltenreich.skeletonlayout.SkeletonLayout;
import com.vellalix.pruviteveryday.R;

import app.ui.AppHelpers;

public final class AccountabilityPartnerRowBinding {
  /**
   * Top view of the inflated row. inflate casts it, so the layout's root element must be a
   * ConstraintLayout or the cast throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView countDownText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView percentText;

  @NonNull
  public final ConstraintLayout profileStatusLayout;

  @NonNull
  public final TextView profileStatusText;

  @NonNull
  public final ImageView scheduledIcon;

  public AccountabilityPartnerRowBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView avatar, @NonNull TextView countDownText, @NonNull TextView nameText,
      @NonNull ProgressBar progressBar, @NonNull TextView percentText,
      @NonNull ConstraintLayout profileStatusLayout, @NonNull TextView profileStatusText,
      @NonNull ImageView scheduledIcon) {
    this.root = root;
    this.avatar = avatar;
    this.countDownText = countDownText;
    this.nameText = nameText;
    this.progressBar = progressBar;
    this.percentText = percentText;
    this.profileStatusLayout = profileStatusLayout;
    this.profileStatusText = profileStatusText;
    this.scheduledIcon = scheduledIcon;
  }

  @NonNull
  public static AccountabilityPartnerRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // With attachToRoot false, parent only supplies layout params for the root and the row is not
    // added to it, so the caller attaches it later. A null parent leaves the root without layout
    // params derived from a parent.
    View root = inflater.inflate(R.layout.accountability_partner_row, parent, false);

    // Set before every lookup, so after a break it still names the view that was not found.
    int id;
    // Each break jumps past this labeled block to the throw below; only passing every check
    // reaches the return.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = (ImageView) AppHelpers.findViewRecursive(root, id);
      if (avatar == null) {
        break missingId;
      }

      // This view must be present for inflate to succeed, even though the binding keeps no field
      // for it.
      id = R.id.itemMaskingView;
      SkeletonLayout itemMaskingView = (SkeletonLayout) AppHelpers.findViewRecursive(root, id);
      if (itemMaskingView == null) {
        break missingId;
      }

      id = R.id.myProgressLayout;
      ConstraintLayout myProgressLayout = (ConstraintLayout) AppHelpers.findViewRecursive(root, id);
      if (myProgressLayout == null) {
        break missingId;
      }

      id = R.id.myProgressTextLayout;
      ConstraintLayout myProgressTextLayout =
          (ConstraintLayout) AppHelpers.findViewRecursive(root, id);
      if (myProgressTextLayout == null) {
        break missingId;
      }

      id = R.id.partnerCountDownTextView;
      TextView countDownText = (TextView) AppHelpers.findViewRecursive(root, id);
      if (countDownText == null) {
        break missingId;
      }

      id = R.id.partnerName;
      TextView nameText = (TextView) AppHelpers.findViewRecursive(root, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.partnerProgressBar;
      ProgressBar progressBar = (ProgressBar) AppHelpers.findViewRecursive(root, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.partnerProgressPercentage;
      TextView percentText = (TextView) AppHelpers.findViewRecursive(root, id);
      if (percentText == null) {
        break missingId;
      }

      id = R.id.profileStatusLayout;
      ConstraintLayout profileStatusLayout =
          (ConstraintLayout) AppHelpers.findViewRecursive(root, id);
      if (profileStatusLayout == null) {
        break missingId;
      }

      id = R.id.profileStatusTextView;
      TextView profileStatusText = (TextView) AppHelpers.findViewRecursive(root, id);
      if (profileStatusText == null) {
        break missingId;
      }

      id = R.id.scheduledIconView;
      ImageView scheduledIcon = (ImageView) AppHelpers.findViewRecursive(root, id);
      if (scheduledIcon == null) {
        break missingId;
      }

      // Like itemMaskingView and the two text layouts, this view is required here but is not
      // passed to the constructor.
      id = R.id.viewProfileArrow;
      ImageView viewProfileArrow = (ImageView) AppHelpers.findViewRecursive(root, id);
      if (viewProfileArrow == null) {
        break missingId;
      }

      // The casts here and above throw ClassCastException if a view with the right id has a
      // different class.
      return new AccountabilityPartnerRowBinding((ConstraintLayout) root, avatar, countDownText,
          nameText, progressBar, percentText, profileStatusLayout, profileStatusText, scheduledIcon
          );
    }
    // Example: if only partnerName is absent, the first five checks pass, id is R.id.partnerName,
    // and the message ends with the full resource name in package:id/partnerName form.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
