/*
 * Supplies the three fixed pages of the partner profile pager: today at position 0, streak at 1
 * and details at 2. Each created page fragment is recorded by position, so the page-change
 * callback can find it and bind data to it.
 */
package app.profile.requests;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import kotlin.jvm.internal.Intrinsics;
import app.partner.PartnerProfileDetailsFragment;
import app.partner.PartnerStreakFragment;
import app.partner.PartnerTodayFragment;

import java.util.ArrayList;
import java.util.Arrays;

public final class PartnerTabsAdapter extends FragmentStateAdapter {
    /**
     * Fragments are kept at their page position, which is how PartnerProfileTabCallback reads
     * this list.
     */
    public final ArrayList fragments = new ArrayList(Arrays.asList(null, null, null));

    @Override
    public final int getItemCount() {
        return 3;
    }

    public PartnerTabsAdapter(Fragment fragment) {
        super(fragment);
        Intrinsics.checkNotNullParameter(fragment, "fragment");
    }

    @Override
    public final Fragment createFragment(int position) {
        Fragment fragment;
        if (position == 0) {
            fragment = new PartnerTodayFragment();
        } else if (position == 1) {
            fragment = new PartnerStreakFragment();
        } else if (position != 2) {
            fragment = null;
        } else {
            fragment = new PartnerProfileDetailsFragment();
        }
        this.fragments.set(position, fragment);
        return fragment == null ? new Fragment() : fragment;
    }
}
