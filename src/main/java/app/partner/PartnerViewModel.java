package app.partner;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.r_2;
import androidx.lifecycle.s_2;

import api.dto.AccountabilityPartner;
import api.dto.User;

import app.support.AppUtils;
import app.user.UserDomainService;

import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

public final class PartnerViewModel extends ViewModel implements bb.a_2 {

    public String partnerId;
    public final Lazy repositoryLazy;
    public final r_2 partnerLiveData;
    public final r_2 statsLiveData;
    public final s_2<List<AccountabilityPartner>> scheduleLiveData;
    public final s_2<Throwable> errorLiveData;
    public s_2<Boolean> loadingLiveData;

    /**
     * Prefers the live map entry and falls back to the repository cache. Returns null while no
     * partnerId is set.
     */
    public final User getPartner() {
        User user = (User) this.partnerLiveData.d();
        if (user == null) {
            String partnerId = this.partnerId;
            if (partnerId != null) {
                user = this.getRepository().cache.findPartner(partnerId);
            } else {
                user = null;
            }
        }
        return user;
    }

    @Override
    public final p.c_2 a() {
        return bb.a_2.a_3.a(this);
    }

    public final UserDomainService getRepository() {
        return (UserDomainService) this.repositoryLazy.getValue();
    }

    public PartnerViewModel() {
        super();

        // Resolve the repository from the component's scope when there is one, else from the root scope.
        lb.a_2 scope = bb.a_2.a_3.a(this).b();
        // Every access goes through the lazy holder, so the repository is resolved once, on the
        // first use.
        this.repositoryLazy = scope != null
                ? e4.d_2.e(1, () -> scope.b(Reflection.getOrCreateKotlinClass(UserDomainService.class), null, null))
                : e4.d_2.e(1, () -> ((kb.b_2) a().a).c().b(Reflection.getOrCreateKotlinClass(UserDomainService.class), null, null));

        // The mapping reads partnerId at the time each value is emitted, so values emitted before
        // the id is set do not refer to this partner.
        this.partnerLiveData = (r_2) AppUtils.mapLiveData(getRepository().store.profiles().partnerMap(),
                it -> (User) ((Map) it).get(this.partnerId));
        this.statsLiveData = (r_2) AppUtils.mapLiveData(getRepository().store.profiles().statsMap(),
                it -> (List) ((Map) it).get(this.partnerId));
        this.scheduleLiveData = getRepository().store.profiles().schedules();
        this.errorLiveData = new s_2<>(null);
        // Both start at null, so the fragment shows no error and no skeleton until a load is
        // started.
        this.loadingLiveData = new s_2<>(null);
    }
}
