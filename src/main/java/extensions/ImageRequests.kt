@file:JvmName("ImageRequests")

package extensions

import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.RequestOptions

/** The app's avatar request: cropped to a circle when [isRound]. */
fun <T> RequestBuilder<T>.configured(isRound: Boolean): RequestBuilder<T> =
    if (isRound) apply(RequestOptions.circleCropTransform()) else this
