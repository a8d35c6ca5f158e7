/*
 * Observer that ignores both the emitted value and kind; any change triggers a full rebind.
 */
package app.ui.animation

import androidx.lifecycle.Observer
import com.vellalix.pruviteveryday.ui.today.TodayFragment

/** Rebinds the today screen when its user (kind 0) or its progress (kind 1) changes. */
class TodayObserver(private val fragment: TodayFragment, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        fragment.bindData()
    }
}
