/*
 * One extension that runs a 300 ms ValueAnimator over int heights, writing each value into
 * layoutParams before the caller's listener sees it.
 */
package extensions

import android.animation.ValueAnimator
import android.view.View

/** Animates the view's height from [from] to [to] px; [listener] sees every value. */
fun View.animateVertically(from: Int, to: Int, listener: ValueAnimator.AnimatorUpdateListener) {
    ValueAnimator.ofInt(from, to).apply {
        duration = 300
        addUpdateListener {
            // Assigning layoutParams asks for a new layout on every frame.
            layoutParams = layoutParams.apply { height = it.animatedValue as Int }
        }
        addUpdateListener(listener)
        start()
    }
}
