package extensions

import android.animation.ValueAnimator
import android.view.View
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.RequestOptions

/** Animates the view's height from [from] to [to] px; [listener] sees every value. */
fun View.animateVertically(from: Int, to: Int, listener: ValueAnimator.AnimatorUpdateListener) {
    ValueAnimator.ofInt(from, to).apply {
        duration = 300
        addUpdateListener {
            layoutParams = layoutParams.apply { height = it.animatedValue as Int }
        }
        addUpdateListener(listener)
        start()
    }
}

/** The app's avatar request: cropped to a circle when [isRound]. */
fun <T> RequestBuilder<T>.configured(isRound: Boolean): RequestBuilder<T> =
    if (isRound) apply(RequestOptions.circleCropTransform()) else this
