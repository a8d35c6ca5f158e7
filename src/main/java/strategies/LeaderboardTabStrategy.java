/*
 * Sets each leaderboard tab's label when TabLayoutMediator builds the tabs, reading the string
 * through the fragment.
 */
package strategies;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.vellalix.pruviteveryday.R;

/**
 * Titles the leaderboard tabs: position 0 is the personal board, position 1 the team board.
 */
public final class LeaderboardTabStrategy implements TabLayoutMediator.TabConfigurationStrategy {
    public final Fragment fragment;
    public final int kind;

    public LeaderboardTabStrategy(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        // Every position other than 0 gets the team label; the fragment must be attached, since
        // its getString resolves resources through its context.
        tab.setText(fragment.getString(position == 0 ? R.string.LeaderboardScreen_Tab_personal : R.string.LeaderboardScreen_Tab_team));
    }
}
