/*
 * Page-change callback for the profile pager. When a page is selected, it looks up the page
 * fragment that TabsAdapter recorded at that position. If one exists, it tells that page to load
 * the profile from the owning fragment's partnerId and partnerAvatar arguments.
 */
package app.leaderboard;

import androidx.viewpager2.widget.ViewPager2;

import com.vellalix.pruviteveryday.ui.leaderboard.UserProfileFragment;

import kotlin.jvm.internal.Intrinsics;

public final class TabPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final UserProfileFragment fragment;

    public TabPageChangeListener(UserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageSelected(int position) {
        TabsAdapter adapter = this.fragment.tabsAdapter;
        if (adapter == null) {
            // Throws if a selection arrives before the owning fragment has set its adapter.
            Intrinsics.throwUninitializedPropertyAccessException("_tabsAdapter");
            throw null;
        }
        // Entry position is the page the adapter created there, null until it is created.
        BaseFragment page = (BaseFragment) adapter.fragments.get(position);
        if (page != null) {
            String partnerId = this.fragment.getProfileArgs().partnerId;
            page.loadProfile(partnerId, this.fragment.getProfileArgs().partnerAvatar);
        }
    }
}
