/*
 * Holds the views of the accountability partners section in one of two shapes, marked by kind.
 * bind finds six views by id under an existing root and builds the kind 0 shape. It throws a
 * NullPointerException naming the first id it cannot find. The kind 1 constructor fills the same
 * fields with other view classes, so skeleton and addNewPartnerIcon are declared as ViewGroup and
 * View, and a caller must check kind before casting them. getRoot returns root whatever the kind.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.faltenreich.skeletonlayout.SkeletonLayout;
import com.vellalix.pruviteveryday.R;

import app.ui.AppHelpers;

public final class AccountabilityPartnersBinding {
  /**
   * 0 when built from a SkeletonLayout and an ImageView, 1 when built from a SearchView and a
   * ProgressBar. Only the constructors set it.
   */
  public final int kind;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView label;

  /**
   * A SkeletonLayout for kind 0 and a SearchView for kind 1.
   */
  @NonNull
  public final ViewGroup skeleton;

  @NonNull
  public final TextView addNewPartnerTitle;

  @NonNull
  public final RecyclerView partnersList;

  /**
   * An ImageView for kind 0 and a ProgressBar for kind 1.
   */
  @NonNull
  public final View addNewPartnerIcon;

  @NonNull
  public final ConstraintLayout addNewPartnerButton;

  public AccountabilityPartnersBinding(@NonNull ConstraintLayout root, @NonNull TextView label,
      @NonNull RecyclerView partnersList, @NonNull SkeletonLayout skeleton,
      @NonNull ImageView addNewPartnerIcon, @NonNull TextView addNewPartnerTitle,
      @NonNull ConstraintLayout addNewPartnerButton) {
    this.kind = 0;

    this.root = root;
    this.label = label;
    this.partnersList = partnersList;
    this.skeleton = skeleton;
    this.addNewPartnerIcon = addNewPartnerIcon;
    this.addNewPartnerTitle = addNewPartnerTitle;
    this.addNewPartnerButton = addNewPartnerButton;
  }

  /**
   * The parameter order differs from the kind 0 constructor, so arguments cannot be moved between
   * the two by position.
   */
  public AccountabilityPartnersBinding(@NonNull ConstraintLayout root, @NonNull TextView label,
      @NonNull SearchView skeleton, @NonNull TextView addNewPartnerTitle,
      @NonNull RecyclerView partnersList, @NonNull ProgressBar addNewPartnerIcon,
      @NonNull ConstraintLayout addNewPartnerButton) {
    this.kind = 1;

    this.root = root;
    this.label = label;
    this.skeleton = skeleton;
    this.addNewPartnerTitle = addNewPartnerTitle;
    this.partnersList = partnersList;
    this.addNewPartnerIcon = addNewPartnerIcon;
    this.addNewPartnerButton = addNewPartnerButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    // The switch has only a default branch, so every kind returns the same field.
    switch (kind) {
      default:return root;
    }
  }

  @NonNull
  public static AccountabilityPartnersBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the lookup that failed. When several views are absent, the lookup order
    // decides which id is reported.
    missingId: {
      id = R.id.accountabilityPartnersLabel;
      TextView label = (TextView) AppHelpers.findViewRecursive(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.accountabilityPartnersRecyclerView;
      RecyclerView partnersList = (RecyclerView) AppHelpers.findViewRecursive(rootView, id);
      if (partnersList == null) {
        break missingId;
      }

      id = R.id.accountabilityPartnersSkeleton;
      SkeletonLayout skeleton = (SkeletonLayout) AppHelpers.findViewRecursive(rootView, id);
      if (skeleton == null) {
        break missingId;
      }

      id = R.id.addNewPartnerIcon;
      ImageView addNewPartnerIcon = (ImageView) AppHelpers.findViewRecursive(rootView, id);
      if (addNewPartnerIcon == null) {
        break missingId;
      }

      id = R.id.addNewPartnerTitle;
      TextView addNewPartnerTitle = (TextView) AppHelpers.findViewRecursive(rootView, id);
      if (addNewPartnerTitle == null) {
        break missingId;
      }

      id = R.id.btnAddNewPartner;
      ConstraintLayout addNewPartnerButton =
          (ConstraintLayout) AppHelpers.findViewRecursive(rootView, id);
      if (addNewPartnerButton == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new AccountabilityPartnersBinding((ConstraintLayout) rootView, label, partnersList,
          skeleton, addNewPartnerIcon, addNewPartnerTitle, addNewPartnerButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
