package app.leaderboard;

import androidx.fragment.app.Fragment;

public final class LeaderboardOwnerFactory extends t9.i_2 implements s9.a_2 {
    public final Fragment $this_activityViewModels;

    public LeaderboardOwnerFactory(Fragment fragment) {
        super(0);
        $this_activityViewModels = fragment;
    }

    @Override
    public final Object b() {
        // Returns the hosting activity's a(). requireActivity() throws when the fragment is
        // detached.
        return this.$this_activityViewModels.requireActivity().a();
    }
}
