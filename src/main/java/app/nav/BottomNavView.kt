/*
 * Wraps a BottomNavigationView together with its two listener objects, typed Any?, so a dispatcher
 * can read them. selectedItemId reads straight through to the wrapped view on every access.
 */
package app.nav

import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * The bottom navigation bar with the listeners that [NavItemSelectedListener] dispatches to: a
 * [app.ui.NavSelectionState] for selections and an [app.listener.NavTagHolder] for reselections.
 */
class BottomNavView(
    private val view: BottomNavigationView,
    val selectListener: Any?,
    val reselectListener: Any?
) {
    val selectedItemId: Int
        get() = view.selectedItemId
}
