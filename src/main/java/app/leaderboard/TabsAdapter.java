package app.leaderboard;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Three fixed tabs: position 0 today, 1 streak, 2 profile.
 */
public final class TabsAdapter extends FragmentStateAdapter {
    public final ArrayList<Fragment> fragments = new ArrayList<>(Arrays.asList(null, null, null));

    @Override
    public final int getItemCount() {
        // Must stay in step with the positions createFragment handles.
        return 3;
    }

    public TabsAdapter(Fragment fragment) {
        super(fragment);
    }

    @Override
    public final Fragment createFragment(int position) {
        Fragment fragment;
        if (position == 0) {
            fragment = new UserTodayFragment();
        } else if (position == 1) {
            fragment = new LeaderboardStreakFragment();
        } else if (position != 2) {
            fragment = null;
        } else {
            fragment = new UserProfileDetailsFragment();
        }
        // Pages are kept at their position, so a recreated page replaces the old one. An
        // unhandled position records null while a blank Fragment goes to the pager.
        this.fragments.set(position, fragment);
        return fragment == null ? new Fragment() : fragment;
    }
}
