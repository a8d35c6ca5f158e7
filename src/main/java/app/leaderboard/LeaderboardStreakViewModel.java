/*
 * Holds one profile's streak data plus loading and error state for the streak fragment.
 * streakLiveData maps the store's partner-streak map to the entry keyed by profileId, reading
 * profileId each time the map emits. getStreakData prefers that mapped value and otherwise asks
 * the cache by id.
 */
package app.leaderboard;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import api.responses.StreaksResponse;
import app.user.UserDomainService;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

import java.util.Map;

public final class LeaderboardStreakViewModel extends ViewModel implements KoinComponent {

    /**
     * Written by the fragment's first loadProfile call; while it is null, getStreakData returns
     * null without asking the cache.
     */
    public String profileId;

    /**
     * SYNCHRONIZED lets the Koin lookup run only once even if two threads make the first read at
     * the same time.
     */
    public final Lazy componentLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new StreakComponentProvider(this));

    public final LiveData streakLiveData;

    public final MutableLiveData<Throwable> errorLiveData;

    public final MutableLiveData<Boolean> loadingLiveData;

    public LeaderboardStreakViewModel() {
        // Picks the streaks of the current profile out of the cached map.
        final class StreakSelector extends Lambda implements Function1 {
            public StreakSelector() {
                super(1);
            }

            @Override
            public final Object invoke(Object value) {
                Map map = (Map) value;
                return (StreaksResponse) map.get(LeaderboardStreakViewModel.this.profileId);
            }
        }
        // Calling getComponent here forces the Koin lookup during construction, before any other
        // use.
        streakLiveData = Transformations.map(getComponent().getStore().getStoreLiveData().getPartnersStreaks(), new StreakSelector());
        errorLiveData = new MutableLiveData<>(null);
        // Both start null; the fragment's setLoading ignores a null loading value.
        loadingLiveData = new MutableLiveData<>(null);
    }

    public final StreaksResponse getStreakData() {
        StreaksResponse resp = (StreaksResponse) streakLiveData.getValue();
        if (resp == null) {
            String id = this.profileId;
            if (id != null) {
                UserDomainService component = getComponent();
                resp = component.getCache().getPartnerStatsFor(id);
            } else {
                resp = null;
            }
        }
        return resp;
    }

    @Override
    public final Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    public final UserDomainService getComponent() {
        return (UserDomainService) componentLazy.getValue();
    }
}
