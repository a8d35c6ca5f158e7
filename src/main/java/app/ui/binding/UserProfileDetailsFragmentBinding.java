/*
 * Immutable holder of the user profile details' views, including a nested contact-info binding;
 * each field is set once from the argument of the same name.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.faltenreich.skeletonlayout.SkeletonLayout;

/**
 * The user profile details' views. Unlike the other bindings it keeps no root view, so a caller
 * that needs the root must hold its own reference.
 */
public final class UserProfileDetailsFragmentBinding {
   public final ImageView btnOperationLevelInfo;

   public final TextView operatingLevelLabel;

   public final SkeletonLayout operatingLevelLayoutMaskingView;

   public final ImageView profileAvatar;

   public final SkeletonLayout skeletonContactInfo;

   public final RecyclerView statsRecyclerView;

   /**
    * A nested binding, so contact-info views are reached through it rather than through fields of
    * this class.
    */
   public final ContactInfoBinding userData;

   // The root scroll view is accepted but not kept.
   public UserProfileDetailsFragmentBinding(
      NestedScrollView rootView,
      ImageView btnOperationLevelInfo,
      TextView operatingLevelLabel,
      SkeletonLayout operatingLevelLayoutMaskingView,
      ImageView profileAvatar,
      SkeletonLayout skeletonContactInfo,
      RecyclerView statsRecyclerView,
      ContactInfoBinding userData
   ) {
      // Two ImageView and two SkeletonLayout parameters share types, so arguments out of order
      // compile but bind the wrong views.
      this.btnOperationLevelInfo = btnOperationLevelInfo;
      this.operatingLevelLabel = operatingLevelLabel;
      this.operatingLevelLayoutMaskingView = operatingLevelLayoutMaskingView;
      this.profileAvatar = profileAvatar;
      this.skeletonContactInfo = skeletonContactInfo;
      this.statsRecyclerView = statsRecyclerView;
      this.userData = userData;
   }
}
