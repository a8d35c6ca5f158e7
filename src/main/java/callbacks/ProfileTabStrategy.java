/*
 * Titles each tab of the user-profile pager by its position alone, as TabLayoutMediator attaches
 * the tab.
 */
package callbacks;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.vellalix.pruviteveryday.R;

/**
 * Titles the user-profile tabs in TabsAdapter's order: 0 today, 1 streak, 2 profile.
 */
public final class ProfileTabStrategy implements TabLayoutMediator.TabConfigurationStrategy {
    public final Fragment fragment;
    public final int kind;

    public ProfileTabStrategy(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        int title;
        if (position == 0) {
            title = R.string.TodayScreen_title;
        } else if (position == 1) {
            title = R.string.UserProfileScreen_Tab_streak;
        } else {
            title = R.string.UserProfileScreen_Tab_profile;
        }
        // Fragment.getString needs an attached context and throws IllegalStateException otherwise,
        // so tabs must be configured while the fragment is attached.
        tab.setText(fragment.getString(title));
    }
}
