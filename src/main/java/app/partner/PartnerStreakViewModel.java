/*
 * Keeps the partner streak screen's state: the selected partner id, a LiveData of that partner's
 * streaks and mutable loading and error holders that both start null. streakLiveData is derived
 * from the store's map of every partner's streaks by looking up the selected id. getStreakSummary
 * reads that live value and, when it is null, asks the repository cache instead. The repository is
 * resolved when the constructor builds streakLiveData.
 */
package app.partner;

import app.support.AppUtils;
import org.koin.core.scope.Scope;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.component.KoinComponent;
import org.koin.core.Koin;
import kotlin.LazyThreadSafetyMode;
import kotlin.LazyKt;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LiveData;

import api.responses.StreaksResponse;

import app.user.UserDomainService;


import java.util.Map;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;

/**
 * Holds the selected partner's streaks, loading flag and error for PartnerStreakFragment.
 * UserDomainService comes from the scope when there is one, otherwise through getKoin().
 */
public final class PartnerStreakViewModel extends ViewModel implements KoinComponent {
    /**
     * Read by the mapping function on each map change and by getStreakSummary; bindItem sets it
     * before loading.
     */
    public String selectedPartnerId;

    public final Lazy repositoryLazy;

    public final LiveData streakLiveData;

    public final MutableLiveData<Throwable> errorLiveData;
    public final MutableLiveData<Boolean> loadingLiveData;

    public PartnerStreakViewModel() {
        // The cast through Object lets the instanceof compile. This class implements KoinComponent
        // but not KoinScopeComponent, so scope is null and the root-scope branch is used.
        final Scope scope = (((Object) this) instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) this).getScope() : null);
        // SYNCHRONIZED lazy, so UserDomainService is fetched once under a lock and then reused.
        repositoryLazy = scope != null
                ? LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new Function0<Object>() {
                    @Override
                    public Object invoke() {
                        return scope.get(Reflection.getOrCreateKotlinClass(UserDomainService.class), null, null);
                    }
                })
                : LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new Function0<Object>() {
                    @Override
                    public Object invoke() {
                        return PartnerStreakViewModel.this.getKoin().getScopeRegistry().getRootScope()
                                .get(Reflection.getOrCreateKotlinClass(UserDomainService.class), null, null);
                    }
                });
        // Picks the streaks of the selected partner out of the map of all partners' streaks.
        streakLiveData = (LiveData) AppUtils.map(getRepository().getStore().getStoreLiveData().getPartnersStreaks(), new Function1<Object, Object>() {
            @Override
            public Object invoke(Object value) {
                Map map = (Map) value;
                return (StreaksResponse) map.get(selectedPartnerId);
            }
        });
        // Both start null, so setLoading ignores the loading flag until bindItem sets it to TRUE.
        errorLiveData = new MutableLiveData<>(null);
        loadingLiveData = new MutableLiveData<>(null);
    }

    /**
     * Falls back to the cache when the live map has no entry yet, for example before the load has
     * filled the store. It returns null when no partner is selected.
     */
    public final StreaksResponse getStreakSummary() {
        StreaksResponse streaksResponse = (StreaksResponse) this.streakLiveData.getValue();
        if (streaksResponse == null) {
            String selectedPartnerId = this.selectedPartnerId;
            if (selectedPartnerId != null) {
                streaksResponse = getRepository().getCache().getPartnerStatsFor(selectedPartnerId);
            } else {
                streaksResponse = null;
            }
        }
        return streaksResponse;
    }

    @Override
    public final Koin getKoin() {
        // Koin's default implementation, which returns the global Koin context.
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    public final UserDomainService getRepository() {
        return (UserDomainService) this.repositoryLazy.getValue();
    }
}
