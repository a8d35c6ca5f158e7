/*
 * Gives a partner screen LiveData for one partner's profile and stats. Each is derived by mapping
 * the repository store's id-keyed maps through a selector that reads partnerId whenever a map
 * emits. The repository is resolved lazily through Koin, and that first happens in the
 * constructor, because both mapped streams are built there. resolvePartner reads the mapped value
 * synchronously and otherwise falls back to the repository cache. This class never writes error or
 * loading itself.
 */
package app.leaderboard;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import api.dto.User;
import app.user.UserDomainService;

import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

/**
 * Exposes one partner's user and stats, picked by partnerId out of the repository's streams
 * keyed by id.
 */
public final class PartnerViewModel extends ViewModel implements KoinComponent {
    /**
     * SYNCHRONIZED mode makes concurrent first calls to getRepository run the initializer once and
     * share its result.
     */
    public final Lazy repositoryLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new RepositoryInitializer(this));
    public final LiveData partner;
    /**
     * Both selectors read this when an emission arrives, so its value at the store's next emission
     * decides which entry partner and stats show.
     */
    public String partnerId;
    public final LiveData stats;
    public final MutableLiveData<Throwable> error = new MutableLiveData<>(null);
    public MutableLiveData<Boolean> loading = new MutableLiveData<>(null);

    public PartnerViewModel() {
        final class PartnerSelector extends Lambda<User> implements Function1<Map<String, User>, User> {
            PartnerSelector() {
                super(1);
            }

            @Override
            public final User invoke(Map<String, User> map) {
                // Yields null when the map has no entry for partnerId, so partner emits null until
                // the store holds that user.
                return map.get(partnerId);
            }
        }

        final class StatsSelector extends Lambda<List> implements Function1<Map<String, List>, List> {
            StatsSelector() {
                super(1);
            }

            @Override
            public final List invoke(Map<String, List> map) {
                return map.get(partnerId);
            }
        }

        // partner and stats only change when these streams emit; setting partnerId alone does
        // not re-emit them.
        this.partner = Transformations.map(getRepository().getStore().getStoreLiveData().getPartnersProfiles(), new PartnerSelector());
        this.stats = Transformations.map((LiveData) getRepository().getStore().getStoreLiveData().getPartnersStats(), new StatsSelector());
    }

    @Override
    public final Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    public final UserDomainService getRepository() {
        return (UserDomainService) this.repositoryLazy.getValue();
    }

    // Resolves UserDomainService from the Koin root scope.
    public static final class RepositoryInitializer extends Lambda<UserDomainService> implements Function0<UserDomainService> {
        public final KoinComponent koinComponent;

        public RepositoryInitializer(KoinComponent koinComponent) {
            super(0);
            this.koinComponent = koinComponent;
        }

        @Override
        public final UserDomainService invoke() {
            // Looks the service up by class in the root scope, with no qualifier or parameters, so
            // UserDomainService must be registered there before the first getRepository call.
            return (UserDomainService) koinComponent.getKoin().getScopeRegistry().getRootScope()
                    .get(Reflection.getOrCreateKotlinClass(UserDomainService.class), null, null);
        }
    }

    // Falls back to the cached user when the live value is not set yet.
    public final User resolvePartner() {
        User user = (User) this.partner.getValue();
        if (user == null) {
            String id = this.partnerId;
            if (id != null) {
                // Transformations.map only computes while it is observed, so partner can have no
                // value yet even though the store holds the user. The cache covers that gap.
                user = getRepository().getCache().getProfileFor(id);
            } else {
                user = null;
            }
        }
        return user;
    }
}
