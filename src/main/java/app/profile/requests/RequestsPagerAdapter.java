/*
 * Supplies the two request tabs to a ViewPager2. Position 0 builds a new ReceivedRequestsFragment
 * and position 1 a new SentRequestsFragment. Any other position throws
 * NoWhenBranchMatchedException, which the pager does not request while getItemCount returns 2.
 */
package app.profile.requests;

import kotlin.NoWhenBranchMatchedException;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public final class RequestsPagerAdapter extends FragmentStateAdapter {
    @Override
    public final int getItemCount() {
        return 2;
    }

    public RequestsPagerAdapter(Fragment fragment) {
        super(fragment);
    }

    @Override
    public final Fragment createFragment(int position) {
        if (position == 0) {
            return new ReceivedRequestsFragment();
        }
        if (position != 1) {
            throw new NoWhenBranchMatchedException();
        }
        return new SentRequestsFragment();
    }
}
