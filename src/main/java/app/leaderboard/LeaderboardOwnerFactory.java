package app.leaderboard;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LeaderboardOwnerFactory extends Lambda implements Function0 {
    public final Fragment fragment;

    public LeaderboardOwnerFactory(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Returns the hosting activity's default creation extras. requireActivity() throws when the fragment is
        // detached.
        return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
    }
}
