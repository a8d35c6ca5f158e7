/*
 * Renders each countdown tick on the today screen's clock.
 */
package app.ui.animation

import app.ui.binding.TimeLeftBinding
import com.vellalix.pruviteveryday.ui.today.TodayFragment
import timer.CountdownTimer

/** Writes the countdown into the today screen's time-left clock as h:mm:ss. */
class TimeLeftCallback(
    private val binding: TimeLeftBinding,
    private val fragment: TodayFragment
) : CountdownTimer.Callback {
    override fun onTimeLeft(millisLeft: Long) {
        // Ticks that arrive after the fragment's view binding is cleared are dropped.
        if (fragment.binding == null) return
        // Whole seconds, truncated: 3725999 ms is 3725 s, shown as 1:02:05; the hour count is
        // never wrapped.
        val seconds = millisLeft / 1000
        binding.timeLeftClock.text =
            "%d:%02d:%02d".format(seconds / 3600, seconds / 60 % 60, seconds % 60)
    }
}
