package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.faltenreich.skeletonlayout.SkeletonLayout;

/**
 * Holder for the user profile details' views. Unlike the other bindings it keeps no root view, so a caller
 * that needs the root must hold its own reference.
 */
public final class UserProfileDetailsFragmentBinding {
   public final ImageView avatar;

   public final TextView name;

   public final SkeletonLayout skeleton;

   public final ImageView actionIcon;

   public final SkeletonLayout requestsSkeleton;

   public final RecyclerView recyclerView;

   public final ContactInfoBinding userData;

   // The root scroll view is accepted but not kept.
   public UserProfileDetailsFragmentBinding(
      NestedScrollView rootView,
      ImageView avatar,
      TextView name,
      SkeletonLayout skeleton,
      ImageView actionIcon,
      SkeletonLayout requestsSkeleton,
      RecyclerView recyclerView,
      ContactInfoBinding userData
   ) {
      this.avatar = avatar;
      this.name = name;
      this.skeleton = skeleton;
      this.actionIcon = actionIcon;
      this.requestsSkeleton = requestsSkeleton;
      this.recyclerView = recyclerView;
      this.userData = userData;
   }
}
