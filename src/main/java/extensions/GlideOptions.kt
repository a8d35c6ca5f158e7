@file:JvmName("GlideOptions")

package extensions

import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.RequestOptions

/** The app's avatar request: cropped to a circle when [isRound]. */
fun <T> RequestBuilder<T>.applyOptions(isRound: Boolean): RequestBuilder<T> =
    if (isRound) apply(RequestOptions.circleCropTransform()) else this
