/*
 * Binds the today screen layout. inflate inflates it and looks each child up by id with
 * findViewById. It wraps four sub-layouts in their own bindings and passes everything to the
 * constructor, which only stores references. Unlike the other bindings here, nothing checks that a
 * view was found: findViewById gives null for an absent id, and that null is passed on as it is.
 */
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

public final class ScreenBinding {
   public final AccountabilityPartnersBinding accountabilityPartnersLayout;

   public final TextView buttonShare;

   public final FrameLayout shareLayout;

   public final TextView title;

   public final ImageView shareAvatar;

   /**
    * The inflated root itself, cast to ConstraintLayout in inflate.
    */
   public final ConstraintLayout rootLayout;

   public final NestedScrollView nestedScrollView;

   public final ProgressComparisonBinding meAndTeamLayout;

   /**
    * Comes from the actions package rather than app.ui.binding, but is bound the same way from its
    * sub-layout root.
    */
   public final MyActionsBinding myActionsLayout;

   public final TextView buttonNotNow;

   public final TimeLeftBinding timeLeftLayout;

   /**
    * Parameter order differs from field order. Arguments match by position, so swapping two
    * TextView arguments (title, buttonNotNow, buttonShare) still compiles.
    */
   public ScreenBinding(
      ConstraintLayout rootLayout,
      AccountabilityPartnersBinding accountabilityPartnersLayout,
      TextView title,
      TextView buttonNotNow,
      ProgressComparisonBinding meAndTeamLayout,
      MyActionsBinding myActionsLayout,
      NestedScrollView nestedScrollView,
      ImageView shareAvatar,
      FrameLayout shareLayout,
      TimeLeftBinding timeLeftLayout,
      TextView buttonShare
   ) {
      this.rootLayout = rootLayout;
      this.accountabilityPartnersLayout = accountabilityPartnersLayout;
      this.title = title;
      this.buttonNotNow = buttonNotNow;
      this.meAndTeamLayout = meAndTeamLayout;
      this.myActionsLayout = myActionsLayout;
      this.nestedScrollView = nestedScrollView;
      this.shareAvatar = shareAvatar;
      this.shareLayout = shareLayout;
      this.timeLeftLayout = timeLeftLayout;
      this.buttonShare = buttonShare;
   }

   /**
    * Inflates today_fragment: shareAvatar/shareLayout are the share popup's avatar and layout,
    * buttonShare its share button and buttonNotNow its not-now button.
    */
   public static ScreenBinding inflate(LayoutInflater inflater) {
      // With a null parent and attachToRoot false, the root comes back attached to nothing and
      // without XML layout parameters, so the caller must attach it.
      View root = inflater.inflate(R.layout.today_fragment, null, false);
      // The generic findViewById takes its type from each constructor parameter, so a view of the
      // wrong class fails with ClassCastException here. The four bind calls receive the looked-up
      // sub-layout roots.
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
