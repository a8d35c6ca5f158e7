package app.profile.requests;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import kotlin.jvm.internal.Intrinsics;
import app.partner.PartnerProfileFragment2;
import app.partner.PartnerStreakFragment;
import app.partner.PartnerTodayFragment;

import java.util.ArrayList;

/**
 * Pager adapter for the three partner tabs: today, streak and profile.
 */
public final class PartnerTabsAdapter extends FragmentStateAdapter {
    /**
     * Fragments are appended in creation order. PartnerProfileTabCallback reads this list by page
     * position.
     */
    public final ArrayList fragments = new ArrayList();

    @Override
    public final int getItemCount() {
        // Must match the number of positions handled in createFragment.
        return 3;
    }

    public PartnerTabsAdapter(Fragment fragment) {
        super(fragment);
        Intrinsics.checkNotNullParameter(fragment, "fragment");
    }

    @Override
    public final Fragment createFragment(int i) {
        Fragment fragment;
        if (i == 0) {
            fragment = new PartnerTodayFragment();
        } else if (i == 1) {
            fragment = new PartnerStreakFragment();
        } else if (i != 2) {
            fragment = null;
        } else {
            fragment = new PartnerProfileFragment2();
        }
        this.fragments.add(fragment);
        return fragment == null ? new Fragment() : fragment;
    }
}
