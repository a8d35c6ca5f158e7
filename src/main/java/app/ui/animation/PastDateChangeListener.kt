/*
 * Turns a tapped calendar day into a Date and pushes it through the past screen's view model
 * before redrawing the screen.
 */
package app.ui.animation

import android.widget.CalendarView
import com.vellalix.pruviteveryday.ui.today.PastFragment
import java.util.Calendar

/** A day picked in the past screen's calendar: remember it, request that day and redraw the title. */
class PastDateChangeListener(private val fragment: PastFragment) : CalendarView.OnDateChangeListener {
    override fun onSelectedDayChange(view: CalendarView, year: Int, month: Int, dayOfMonth: Int) {
        // month arrives zero-based, as Calendar.set expects; the time of day stays at the current
        // clock time.
        val date = Calendar.getInstance().apply { set(year, month, dayOfMonth) }.time
        val viewModel = fragment.viewModel
        viewModel.selectedDate = date
        viewModel.userService.lastSyncDate = date
        viewModel.getTodayProgress()
        fragment.refreshContent()
    }
}
