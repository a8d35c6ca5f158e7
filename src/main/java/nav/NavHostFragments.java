/*
 * A static helper with a private constructor that finds or creates the NavHostFragment for one
 * tab.
 */
package nav;

import androidx.fragment.app.FragmentManager;
import androidx.navigation.fragment.NavHostFragment;

import com.vellalix.pruviteveryday.R;

/**
 * Tab hosts for MainActivity's bottom navigation.
 */
public final class NavHostFragments {
    private NavHostFragments() {
    }

    /**
     * The NavHostFragment registered under the tag, or a new one for the graph, added to the
     * nav_host_container at once.
     */
    public static NavHostFragment obtainNavHostFragment(FragmentManager fragmentManager, String fragmentTag, int navGraphId) {
        // The tag is the lookup key. A fragment of another type under that tag throws
        // ClassCastException here.
        NavHostFragment existingFragment = (NavHostFragment) fragmentManager.findFragmentByTag(fragmentTag);
        if (existingFragment != null) {
            return existingFragment;
        }
        NavHostFragment navHostFragment = NavHostFragment.create(navGraphId);
        // commitNow attaches the fragment before it is returned, so its NavController can be used
        // at once. It must not be called while the manager is already running transactions.
        fragmentManager.beginTransaction().add(R.id.nav_host_container, navHostFragment, fragmentTag).commitNow();
        return navHostFragment;
    }
}
