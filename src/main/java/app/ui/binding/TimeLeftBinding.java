/*
 * Binds an already inflated time-left layout. bind checks six children in a fixed order with
 * ViewBindings.findChildViewById, keeps three of them, and throws a NullPointerException naming
 * the first one missing. The root it is given must be a ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.faltenreich.skeletonlayout.SkeletonLayout;
import com.vellalix.pruviteveryday.R;

public final class TimeLeftBinding {
   public final ConstraintLayout rootView;

   public final TextView currentDateText;

   public final TextView timeLeftClock;

   public final SkeletonLayout timeLeftSkeleton;

   public final ConstraintLayout containerLayout;

   public TimeLeftBinding(
      ConstraintLayout rootView,
      TextView currentDateText,
      TextView timeLeftClock,
      SkeletonLayout timeLeftSkeleton,
      ConstraintLayout containerLayout
   ) {
      this.rootView = rootView;
      this.currentDateText = currentDateText;
      this.timeLeftClock = timeLeftClock;
      this.timeLeftSkeleton = timeLeftSkeleton;
      this.containerLayout = containerLayout;
   }

   /**
    * findChildViewById searches the root's children and their descendants but never matches the
    * root itself, so each id must belong to a descendant.
    */
   public static TimeLeftBinding bind(View rootView) {
      int id = R.id.currentDateTextView;
      TextView currentDateText = (TextView)ViewBindings.findChildViewById(rootView, R.id.currentDateTextView);
      if (currentDateText != null) {
         id = R.id.timeLeftClock;
         TextView timeLeftClock = (TextView)ViewBindings.findChildViewById(rootView, R.id.timeLeftClock);
         if (timeLeftClock != null) {
            id = R.id.timeLeftIcon;
            // timeLeftIcon, timeLeftLabel and timeLeftLayout are presence checks only; none is
            // stored, but any one missing still stops binding.
            if ((ImageView)ViewBindings.findChildViewById(rootView, R.id.timeLeftIcon) != null) {
               id = R.id.timeLeftLabel;
               if ((TextView)ViewBindings.findChildViewById(rootView, R.id.timeLeftLabel) != null) {
                  id = R.id.timeLeftLayout;
                  if ((ConstraintLayout)ViewBindings.findChildViewById(rootView, R.id.timeLeftLayout) != null) {
                     id = R.id.timeLeftSkeletonView;
                     SkeletonLayout timeLeftSkeleton = (SkeletonLayout)ViewBindings.findChildViewById(rootView, R.id.timeLeftSkeletonView);
                     // The root is cast to ConstraintLayout only after all six checks pass, so a
                     // root of another class gives ClassCastException instead of the missing-view
                     // error.
                     if (timeLeftSkeleton != null) {
                        // The root layout serves as both the root and the container.
                        ConstraintLayout root = (ConstraintLayout)rootView;
                        return new TimeLeftBinding(root, currentDateText, timeLeftClock, timeLeftSkeleton, root);
                     }
                  }
               }
            }
         }
      }

      // Example: if timeLeftClock is absent, id was last set to R.id.timeLeftClock at that step
      // and the message names it; later ids are never looked up.
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
