package app.leaderboard;

import androidx.lifecycle.f0_2;
import androidx.lifecycle.r_2;
import androidx.lifecycle.s_2;

import api.responses.StreaksResponse;
import app.support.AppUtils;
import app.user.UserDomainService;
import delegates.LazyDelegates;
import functions.Function1;
import jvm.Lambda;
import koin.KoinComponent;
import koinscope.KoinScopeResolver;
import runtime.Lazy;

import java.util.Map;

/**
 * Holds one profile's streak data. profileId must be set before the mapped LiveData is evaluated,
 * because the selector reads the field each time it runs.
 */
public final class LeaderboardStreakViewModel extends f0_2 implements KoinComponent {

    public String profileId;

    public final Lazy componentLazy = LazyDelegates.lazy(1, new StreakComponentProvider(this));

    public final r_2 streakLiveData;

    public final s_2<Throwable> errorLiveData;

    public final s_2<Boolean> loadingLiveData;

    /**
     * getComponent() runs during construction, so Koin must already be started when this view
     * model is created.
     */
    public LeaderboardStreakViewModel() {
        // Picks the streaks of the current profile out of the cached map.
        final class StreakSelector extends Lambda implements Function1 {
            public StreakSelector() {
                super(1);
            }

            @Override
            public final Object invoke(Object o) {
                Map map = (Map) o;
                // A null profileId looks up the null key.
                return (StreaksResponse) map.get(LeaderboardStreakViewModel.this.profileId);
            }
        }
        streakLiveData = (r_2) AppUtils.map(getComponent().streakStore.getStreaks().getLiveData(), new StreakSelector());
        errorLiveData = new s_2<>(null);
        loadingLiveData = new s_2<>(null);
    }

    /**
     * Falls back to the service cache when the LiveData holds no value yet. Returns null when both
     * are empty or profileId is unset.
     */
    public final StreaksResponse getStreakData() {
        StreaksResponse resp = (StreaksResponse) streakLiveData.d();
        if (resp == null) {
            String id = this.profileId;
            if (id != null) {
                UserDomainService component = getComponent();
                resp = component.cache.get(id);
            } else {
                resp = null;
            }
        }
        return resp;
    }

    @Override
    public final KoinScopeResolver getKoin() {
        return KoinComponent.DefaultImpl.getKoin(this);
    }

    public final UserDomainService getComponent() {
        return (UserDomainService) componentLazy.getValue();
    }
}
