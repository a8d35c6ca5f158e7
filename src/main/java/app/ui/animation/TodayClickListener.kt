/*
 * Click listeners that each log one fixed analytics event and do nothing else; the clicked view is
 * ignored.
 */
package app.ui.animation

import android.view.View
import app.analytics.Analytics

/** Taps on the today screen's info areas; they only log an analytics event. */
class TodayClickListener private constructor(private val event: String) : View.OnClickListener {
    override fun onClick(v: View?) {
        Analytics.logEvent(event)
    }

    companion object {
        /**
         * The private constructor limits the events to these two shared instances.
         */
        @JvmField val INSTANCE = TodayClickListener("Today/Timer")
        @JvmField val MY_PROGRESS = TodayClickListener("Today/Me")
    }
}
