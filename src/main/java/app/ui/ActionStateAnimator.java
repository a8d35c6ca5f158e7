/*
 * Runs when an earlier animation ends. It switches the state icon to the completed drawable and
 * pops the action state view from 0.5x to 1.2x over 350 ms about its centre. When that pop ends,
 * ScaleUpListener takes over for the settle and fade.
 */
package app.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.vellalix.pruviteveryday.R;

import app.ui.binding.ActionBinding;

public final class ActionStateAnimator implements Animation.AnimationListener {
   public final ActionBinding binding;

   public ActionStateAnimator(ActionBinding binding) {
      this.binding = binding;
   }

   // Shows the completed icon and pops the action state view, then chains the settle step.
   @Override
   public final void onAnimationEnd(Animation animation) {
      this.binding.stateIcon.setImageResource(R.drawable.action_completed_drawable);
      View actionState = this.binding.getRoot().findViewById(R.id.actionState);
      // Pivots are absolute pixels taken from the view's current size and halved with integer
      // division, so a 101 px wide view pivots at x 50.
      Animation scaleUp = new ScaleAnimation(0.5F, 1.2F, 0.5F, 1.2F, this.binding.getRoot().findViewById(R.id.actionState).getWidth() / 2, this.binding.getRoot().findViewById(R.id.actionState).getHeight() / 2);
      scaleUp.setDuration(350L);
      scaleUp.setAnimationListener(new ScaleUpListener(this.binding));
      actionState.startAnimation(scaleUp);
   }

   @Override
   public final void onAnimationStart(Animation animation) {
   }

   @Override
   public final void onAnimationRepeat(Animation animation) {
   }
}
