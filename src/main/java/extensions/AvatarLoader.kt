/*
 * Clears the layout, then adds one ImageView per URL, pinned to the parent's top-start corner and
 * shifted right by its index. Each image is loaded through Glide with the round option, and the
 * same placeholder is shown while loading and on error.
 */
@file:JvmName("AvatarLoader")

package extensions

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.vellalix.pruviteveryday.R

/**
 * Fills [layout] with one round avatar per URL, each overlapping the previous by a third, as on the
 * team streak card. A null list leaves the layout empty.
 */
fun loadAvatars(layout: ConstraintLayout, avatars: List<String>?) {
    layout.removeAllViews()
    // Size comes from a positive layout height. wrap_content, match_parent (both negative) or
    // missing params fall back to 40 dp, for example 120 px at density 3.
    val size = layout.layoutParams?.height?.takeIf { it > 0 }
        ?: (40 * layout.resources.displayMetrics.density).toInt()
    avatars?.forEachIndexed { index, url ->
        val image = ImageView(layout.context)
        val params = ConstraintLayout.LayoutParams(size, size)
        params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        // The offset is two thirds of the size: with size 120, avatars start at 0, 80 and 160 px,
        // each overlapping the previous by 40.
        params.marginStart = index * size * 2 / 3
        layout.addView(image, params)
        Glide.with(layout.context).load(url).applyOptions(true)
            .placeholder(R.drawable.user_avatar_icon)
            .error(R.drawable.user_avatar_icon)
            .into(image)
    }
}
