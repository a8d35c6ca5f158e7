/*
 * Makes the frame visible once an Int-valued animator passes zero, so a fade-in shows from its
 * first step.
 */
package app.ui.animation

import android.animation.ValueAnimator
import android.view.View
import android.widget.FrameLayout

class FadeInVisibilityListener(private val view: FrameLayout) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        if (animator.animatedValue as Int > 0) {
            view.visibility = View.VISIBLE
        }
    }
}
