/*
 * Supplies, on demand, the hosting activity's default ViewModelProvider.Factory, which
 * LeaderboardFragment passes to createViewModelLazy so its view model is built by the activity's
 * factory. invoke needs the fragment to be attached, since requireActivity throws otherwise, and a
 * null result fails the not-null check.
 */
package app.leaderboard;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class LeaderboardDefaultFactory extends Lambda implements Function0 {
    public final Fragment fragment;

    public LeaderboardDefaultFactory(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        ViewModelProvider.Factory defaultViewModelProviderFactory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
        Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "requireActivity().defaultViewModelProviderFactory");
        return defaultViewModelProviderFactory;
    }
}
