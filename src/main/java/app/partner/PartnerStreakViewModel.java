package app.partner;

import androidx.lifecycle.f0_2;
import androidx.lifecycle.r_2;
import androidx.lifecycle.s_2;

import api.responses.StreaksResponse;

import app.user.UserDomainService;

import app.support.y_2;

import java.util.Map;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;

/**
 * Holds the selected partner's streaks, loading flag and error for PartnerStreakFragment.
 * UserDomainService comes from the scope when there is one, otherwise through a().
 */
public final class PartnerStreakViewModel extends f0_2 implements bb.a_2 {
    /**
     * Null until the fragment records the partner in bindItem. Until then getStreakSummary returns
     * null unless the mapped live value holds a summary.
     */
    public String selectedPartnerId;

    public final Lazy repositoryLazy;

    public final r_2 teamStreakLiveData;

    public final s_2<Throwable> errorLiveData;
    public final s_2<Boolean> loadingLiveData;

    public PartnerStreakViewModel() {
        final lb.a_2 scope = bb.a_2.a_3.a(this).b();
        repositoryLazy = scope != null
                ? e4.d_2.e(1, new Function0<Object>() {
                    @Override
                    public Object invoke() {
                        return scope.b(Reflection.getOrCreateKotlinClass(UserDomainService.class), null, null);
                    }
                })
                : e4.d_2.e(1, new Function0<Object>() {
                    @Override
                    public Object invoke() {
                        return ((kb.b_2) PartnerStreakViewModel.this.a().a).c()
                                .b(Reflection.getOrCreateKotlinClass(UserDomainService.class), null, null);
                    }
                });
        // Picks the streaks of the selected partner out of the map of all partners' streaks.
        teamStreakLiveData = (r_2) y_2.w(getRepository().store.getData().getPartnerStreaks(), new Function1<Object, Object>() {
            @Override
            public Object invoke(Object value) {
                Map map = (Map) value;
                return (StreaksResponse) map.get(selectedPartnerId);
            }
        });
        // Both start null. The fragment's setLoading ignores a null loading value.
        errorLiveData = new s_2<>(null);
        loadingLiveData = new s_2<>(null);
    }

    /**
     * The live value comes first. Without it, the summary falls back to streakCache for the
     * selected partner, and returns null when neither has one.
     */
    public final StreaksResponse getStreakSummary() {
        StreaksResponse streaksResponse = (StreaksResponse) this.teamStreakLiveData.d();
        if (streaksResponse == null) {
            String selectedPartnerId = this.selectedPartnerId;
            if (selectedPartnerId != null) {
                streaksResponse = getRepository().streakCache.getStreaks(selectedPartnerId);
            } else {
                streaksResponse = null;
            }
        }
        return streaksResponse;
    }

    @Override
    public final p.c_2 a() {
        return bb.a_2.a_3.a(this);
    }

    public final UserDomainService getRepository() {
        return (UserDomainService) this.repositoryLazy.getValue();
    }
}
