/*
 * Supplies the hosting activity's ViewModelStore to createViewModelLazy, so the
 * LeaderboardViewModel lives in the activity's store and can be shared by fragments of that
 * activity; invoke throws if the fragment is detached.
 */
package app.leaderboard;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class LeaderboardOwnerStore extends Lambda implements Function0 {
    public final Fragment fragment;

    public LeaderboardOwnerStore(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        ViewModelStore store = this.fragment.requireActivity().getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(store, "requireActivity().viewModelStore");
        return store;
    }
}
