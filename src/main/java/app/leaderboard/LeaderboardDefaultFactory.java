package app.leaderboard;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public final class LeaderboardDefaultFactory extends t9.i_2 implements s9.a_2 {
    public final Fragment $this_activityViewModels;

    public LeaderboardDefaultFactory(Fragment fragment) {
        super(0);
        $this_activityViewModels = fragment;
    }

    @Override
    public final Object b() {
        // Takes the default ViewModelProvider factory from the hosting activity. requireActivity()
        // throws IllegalStateException if the fragment is not attached.
        ViewModelProvider.Factory defaultViewModelProviderFactory = this.$this_activityViewModels.requireActivity().getDefaultViewModelProviderFactory();
        j2.b_2.k(defaultViewModelProviderFactory, "requireActivity().defaultViewModelProviderFactory");
        return defaultViewModelProviderFactory;
    }
}
