package app.leaderboard;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

public final class LeaderboardOwnerStore extends t9.i_2 implements s9.a_2 {
    public final Fragment $this_activityViewModels;

    public LeaderboardOwnerStore(Fragment fragment) {
        super(0);
        $this_activityViewModels = fragment;
    }

    @Override
    public final Object b() {
        // Uses the hosting activity's store. requireActivity() throws IllegalStateException if the
        // fragment is not attached.
        ViewModelStore store = this.$this_activityViewModels.requireActivity().getViewModelStore();
        j2.b_2.k(store, "requireActivity().viewModelStore");
        return store;
    }
}
