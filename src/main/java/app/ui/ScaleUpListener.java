/*
 * Second step of the completion animation that ActionStateAnimator starts. When the 1.2x pop ends,
 * it returns the action state view to normal size and fades the animated view to transparent, each
 * over 350 ms. Hiding the faded view is left to HideAfterFadeListener.
 */
package app.ui;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.vellalix.pruviteveryday.R;

import app.ui.binding.ActionBinding;

public final class ScaleUpListener implements Animation.AnimationListener {
   public final ActionBinding binding;

   public ScaleUpListener(ActionBinding binding) {
      this.binding = binding;
   }

   // Settles the action state back to normal size and fades out the animated view.
   @Override
   public final void onAnimationEnd(Animation animation) {
      View actionState = this.binding.getRoot().findViewById(R.id.actionState);
      Animation scaleDown = new ScaleAnimation(1.2F, 1.0F, 1.2F, 1.0F, this.binding.getRoot().findViewById(R.id.actionState).getWidth() / 2, this.binding.getRoot().findViewById(R.id.actionState).getHeight() / 2);
      scaleDown.setDuration(350L);
      // The scale-down has no listener, and both animations start one after the other, so they run
      // together and only the end of the fade leads to further work.
      actionState.startAnimation(scaleDown);
      View animatedView = this.binding.animatedView;
      Animation fadeOut = new AlphaAnimation(1.0F, 0.0F);
      fadeOut.setDuration(350L);
      fadeOut.setAnimationListener(new HideAfterFadeListener(this.binding));
      animatedView.startAnimation(fadeOut);
   }

   @Override
   public final void onAnimationStart(Animation animation) {
   }

   @Override
   public final void onAnimationRepeat(Animation animation) {
   }
}
