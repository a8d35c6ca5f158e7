/*
 * Each start() reports the milliseconds left at once, then the tick reposts itself on the main
 * looper every second until the time left reaches zero.
 */
package timer

import android.os.Handler
import android.os.Looper
import api.dto.Bucket

/** Counts down to the end of a bucket's cycle, reporting the time left once a second. */
class CountdownTimer(private val callback: Callback) {

    fun interface Callback {
        fun onTimeLeft(millisLeft: Long)
    }

    private val handler = Handler(Looper.getMainLooper())
    private var end: Long = 0
    private val tick = object : Runnable {
        override fun run() {
            // Clamped at zero: with end 2500 ms away the reports run 2500, 1500, 500, then 0, and
            // the zero report posts no further tick.
            val left = (end - System.currentTimeMillis()).coerceAtLeast(0)
            callback.onTimeLeft(left)
            if (left > 0) handler.postDelayed(this, 1000)
        }
    }

    /** Restarts the countdown for [bucket]; without a cycle end nothing runs. */
    fun start(bucket: Bucket?) {
        // Removes a pending tick first, so two countdowns never run at once.
        stop()
        val cycleEnd = bucket?.cycleEnd ?: return
        end = cycleEnd.time
        tick.run()
    }

    fun stop() {
        handler.removeCallbacks(tick)
    }
}
