package app.nav

import android.util.SparseArray
import android.view.MenuItem
import androidx.appcompat.view.menu.MenuBuilder
import androidx.core.util.forEach
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import app.listener.NavTagHolder
import app.ui.NavSelectionState
import com.vellalix.pruviteveryday.R

/**
 * Menu callback of a [BottomNavView] that handles navigation item selection or 'reselection'.
 *
 * @param [bottomNavView] The navigation bar view that this callback is intended to listen to.
 */
class NavItemSelectedListener(
    private val bottomNavView: BottomNavView
) : MenuBuilder.Callback {

    /**
     * @param [menu] The menu this callback is associated with.
     */
    override fun onMenuModeChange(menu: MenuBuilder) {

    }

    /**
     * @param [menu] The menu this callback is associated with.
     *
     * @param item The menu item that was selected.
     */
    override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
        //if the reselectListener is notnull and the current selected item has been selected again
        if(bottomNavView.reselectListener != null && item.itemId == bottomNavView.selectedItemId) {
            (bottomNavView.reselectListener as NavTagHolder).run {
                // This expects a NavHostFragment registered under the tag mapped to this item id;
                // the cast throws if the lookup returns null or another fragment type.
                fragmentManager.findFragmentByTag(graphIdToTagMap.get(item.itemId)).let {
                    val navController = (it as NavHostFragment).navController
                    // Passing false keeps the graph's start destination, so reselecting a tab
                    // returns it to its root screen.
                    navController.popBackStack(navController.graph.startDestinationId, false)
                }
            }
            // A reselection is always consumed here, whatever the pop did.
            return true
        }
        else {
            //the selection is reported as handled here only when the listener declines it
            bottomNavView.selectListener?.let { listener ->
                (listener as NavSelectionState).run {
                    // Committing a transaction after the state is saved throws, so a switch is
                    // attempted only before that point.
                    fragmentManager.let {
                        //if the fragment manager has not saved its state
                        // and the selected item is not the currently shown one
                        if (!it.isStateSaved && selectedItemTag.element != graphIdToTagMap.get(item.itemId)) {
                            //pops all the fragments off the backstack except the first one
                            it.popBackStack(
                                firstFragmentTag,
                                FragmentManager.POP_BACK_STACK_INCLUSIVE
                            )
                            //looks up the tag of the selected item
                            val newlySelectedItemTag = graphIdToTagMap[item.itemId]
                            //casts the corresponding navigation host to a NavHostFragment and sets it to a variable
                            val selectedFragment = it.findFragmentByTag(newlySelectedItemTag) as
                                       NavHostFragment
                            //if the selected item is not the first fragment
                            if (firstFragmentTag != newlySelectedItemTag) {
                                //attaches the selected fragment and adds the change to the back stack
                                it.beginTransaction()
                                    .setCustomAnimations(
                                        R.anim.nav_default_enter_anim,
                                        R.anim.nav_default_exit_anim,
                                        R.anim.nav_default_pop_enter_anim,
                                        R.anim.nav_default_pop_exit_anim
                                    )
                                    .attach(selectedFragment)
                                    .setPrimaryNavigationFragment(selectedFragment)
                                    .apply {
                                        graphIdToTagMap.forEach { _, value ->
                                            if (value != newlySelectedItemTag) {
                                                detach(it.findFragmentByTag(firstFragmentTag)!!)
                                            }
                                        }
                                    }
                                    .addToBackStack(firstFragmentTag)
                                    .setReorderingAllowed(true)
                                    .commit()

                            }
                            //updates the selection state depending on if the targeted fragment
                            // is or isn't the first fragment
                            selectedItemTag.element = newlySelectedItemTag
                            // Keeps the first-fragment flag in step with the tag set just above.
                            isOnFirstFragment.element = selectedItemTag.element == firstFragmentTag
                            // Observers get the controller of the newly shown host, including when
                            // the target is the first fragment and no transaction ran.
                            selectedNavController.value = selectedFragment.navController
                            // Returning false lets the menu go on with its default handling of the
                            // item.
                            return false
                        }
                    }
                }
                // Reached when the state is already saved or the item's tag is already selected;
                // the item is reported as handled and nothing changes.
                return true
            }
            // Without a select listener, the menu always handles the item itself.
            return false
        }
    }
}
