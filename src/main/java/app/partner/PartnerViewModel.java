/*
 * Gives the UI one partner's profile, stats, schedule list, error and loading state, all taken
 * from store LiveData held by a lazily resolved UserDomainService. Profile and stats are mapped
 * from maps keyed by partner id, and each mapping looks up partnerId at the time it runs.
 */
package app.partner;

import org.koin.core.scope.Scope;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.component.KoinComponent;
import org.koin.core.Koin;
import kotlin.LazyThreadSafetyMode;
import kotlin.LazyKt;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.LiveData;

import api.dto.AccountabilityPartner;
import api.dto.User;

import app.support.AppUtils;
import app.user.UserDomainService;

import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

public final class PartnerViewModel extends ViewModel implements KoinComponent {

    /**
     * Null until a caller sets it; the mapping lambdas and getPartner read it on every call, so a
     * change affects only later results.
     */
    public String partnerId;
    public final Lazy repositoryLazy;
    public final LiveData partnerLiveData;
    public final LiveData statsLiveData;
    public final MutableLiveData<List<AccountabilityPartner>> scheduleLiveData;
    public final MutableLiveData<Throwable> errorLiveData;
    public MutableLiveData<Boolean> loadingLiveData;

    /**
     * Prefers the mapped LiveData value, falls back to the repository cache for partnerId, and
     * returns null when both the value and partnerId are null.
     */
    public final User getPartner() {
        User user = (User) this.partnerLiveData.getValue();
        if (user == null) {
            String partnerId = this.partnerId;
            if (partnerId != null) {
                user = this.getRepository().getCache().getProfileFor(partnerId);
            } else {
                user = null;
            }
        }
        return user;
    }

    @Override
    public final Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    /**
     * The first call resolves the service under a synchronized lazy; later calls return that same
     * instance.
     */
    public final UserDomainService getRepository() {
        return (UserDomainService) this.repositoryLazy.getValue();
    }

    public PartnerViewModel() {
        super();

        // Resolve the repository from the component's scope when there is one, else from the root scope.
        Scope scope = (((Object) this) instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) this).getScope() : null);
        this.repositoryLazy = scope != null
                ? LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, () -> scope.get(Reflection.getOrCreateKotlinClass(UserDomainService.class), null, null))
                : LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, () -> getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(UserDomainService.class), null, null));

        // getRepository() is called here, so repositoryLazy must be assigned above first. With the
        // map {"a": userA} and partnerId "a", the mapping yields userA; an absent key yields null.
        this.partnerLiveData = (LiveData) AppUtils.map(getRepository().getStore().getStoreLiveData().getPartnersProfiles(),
                it -> (User) ((Map) it).get(this.partnerId));
        this.statsLiveData = (LiveData) AppUtils.map(getRepository().getStore().getStoreLiveData().getPartnersStats(),
                it -> (List) ((Map) it).get(this.partnerId));
        // Uses the store getter's result directly, with no per-partner filtering.
        this.scheduleLiveData = getRepository().getStore().getStoreLiveData().getAccountabilityProfiles();
        // Both start as null until a value is posted.
        this.errorLiveData = new MutableLiveData<>(null);
        this.loadingLiveData = new MutableLiveData<>(null);
    }
}
