/*
 * Sets the frame to GONE once an Int-valued animator drops below one, which for integers means
 * zero.
 */
package app.ui.animation

import android.animation.ValueAnimator
import android.view.View
import android.widget.FrameLayout

class FadeOutVisibilityListener(private val view: FrameLayout) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        if ((animator.animatedValue as Int) < 1) {
            view.visibility = View.GONE
        }
    }
}
