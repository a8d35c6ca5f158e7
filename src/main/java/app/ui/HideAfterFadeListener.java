package app.ui;

import android.view.View;
import android.view.animation.Animation;

import com.vellalix.pruviteveryday.R;

import app.ui.binding.ActionBinding;

public final class HideAfterFadeListener implements Animation.AnimationListener {
   public final ActionBinding binding;

   public HideAfterFadeListener(ActionBinding binding) {
      this.binding = binding;
   }

   @Override
   public final void onAnimationEnd(Animation animation) {
      // Sets GONE after the fade. The alpha change does not persist past the animation, so
      // without this the view would return at full opacity.
      this.binding.getRoot().findViewById(R.id.animatedView).setVisibility(View.GONE);
   }

   @Override
   public final void onAnimationStart(Animation animation) {
   }

   @Override
   public final void onAnimationRepeat(Animation animation) {
   }
}
