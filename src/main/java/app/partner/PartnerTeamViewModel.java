/*
 * Keeps one partner's today progress for the today screen, backed by UserDomainService from Koin's
 * root scope. Next to it sit the loading, error and bump-state LiveData that the partner
 * coroutines post to.
 */
package app.partner;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import api.dto.TodayProgress;
import app.support.AppUtils;
import app.user.UserDomainService;

import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Reflection;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

/**
 * Holds one partner's today progress, the loading flag, the last error and the bump state
 * for PartnerTodayFragment. partnerId is set by the fragment before the load starts.
 */
public final class PartnerTeamViewModel extends ViewModel implements KoinComponent {
    public String partnerId;
    /**
     * Must stay above progressData. Field initializers run in source order, and progressData's
     * initializer calls getRepository, which would find repositoryLazy still null. SYNCHRONIZED
     * makes the Koin lookup happen only once.
     */
    public final Lazy repositoryLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED,
            () -> getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(UserDomainService.class), null, null));
    /**
     * The partner's entry of the progress map, read by partnerId at the time each value is emitted.
     */
    public final LiveData<TodayProgress> progressData = (LiveData) AppUtils.map(getRepository().getStore().getStoreLiveData().getPartnersTodayProgress(),
            it -> (TodayProgress) ((Map) it).get(this.partnerId));
    public final MutableLiveData<Throwable> error = new MutableLiveData<>(null);
    /**
     * Starts null, unlike bumpState, which starts at DEFAULT.
     */
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>(null);
    public final MutableLiveData<PartnerTodayFragment.BumpState> bumpState = new MutableLiveData<>(PartnerTodayFragment.BumpState.DEFAULT);

    /**
     * The live value first, then the repository cache for this partner; null while neither has one.
     */
    public final TodayProgress getTodayProgress() {
        TodayProgress progress = this.progressData.getValue();
        if (progress == null && this.partnerId != null) {
            progress = getRepository().getCache().getTodayProgressFor(this.partnerId);
        }
        return progress;
    }

    public final UserDomainService getRepository() {
        return (UserDomainService) this.repositoryLazy.getValue();
    }

    @Override
    public final Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }
}
