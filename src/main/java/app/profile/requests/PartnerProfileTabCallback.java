/*
 * Pushes partner profile data into a tab each time the pager selects a page. It asks the
 * fragment's view model for a profile and prefers the pending match over the accepted one. It then
 * looks up the page's fragment in the tabs adapter by position and binds the profile to it.
 */
package app.profile.requests;

import androidx.viewpager2.widget.ViewPager2;

import com.vellalix.pruviteveryday.ui.profile.PartnerProfileFragment;
import api.dto.Profile;
import kotlin.jvm.internal.Intrinsics;
import app.ui.BaseFragment;

public final class PartnerProfileTabCallback extends ViewPager2.OnPageChangeCallback {
    public final PartnerProfileFragment fragment;

    @Override
    public final void onPageSelected(int position) {
        PartnerProfileFragment partnerProfileFragment = fragment;
        PartnerProfileViewModel profileViewModel = partnerProfileFragment.getProfileViewModel();
        Profile profile = profileViewModel.pendingProfile;
        // The accepted profile is used only when no pending match exists, and nothing is bound
        // when both are null.
        if (profile == null) {
            profile = profileViewModel.acceptedProfile;
        }
        if (profile != null) {
            PartnerTabsAdapter tabsAdapter = fragment.tabsAdapter;
            if (tabsAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("_tabsAdapter");
                throw null;
            }
            // Entry position is the fragment the adapter created for page position.
            final BaseFragment baseFragment = (BaseFragment) tabsAdapter.fragments.get(position);
            // A slot stays null until the adapter has created that page, so a page not yet created
            // is skipped here.
            if (baseFragment != null) {
                baseFragment.bindItem(profile);
            }
        }
    }

    public PartnerProfileTabCallback(PartnerProfileFragment partnerProfileFragment) {
        this.fragment = partnerProfileFragment;
    }
}
