/*
 * Looks up one partner's profile when the object is built, reading two store values once in the
 * constructor. UserDomainService is resolved lazily through Koin, from this object's own scope if
 * it has one and from the root scope otherwise. acceptedProfile comes from the accepted-partners
 * map and pendingProfile from today's progress partner list. Both fields are final, so later store
 * changes don't reach an existing instance.
 */
package app.profile.requests;

import kotlin.LazyThreadSafetyMode;
import kotlin.LazyKt;
import org.koin.core.scope.Scope;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.component.KoinComponent;
import org.koin.core.Koin;
import androidx.lifecycle.ViewModel;

import api.dto.AccountabilityPartner;
import api.dto.Profile;
import api.dto.TodayProgress;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import app.user.UserDomainService;

import java.util.List;
import java.util.Map;

public final class PartnerProfileViewModel extends ViewModel implements KoinComponent {
    public final Profile acceptedProfile;
    public final Lazy repositoryLazy;
    public final String partnerId;
    public final Profile pendingProfile;

    public PartnerProfileViewModel(String partnerId) {
        Profile pendingMatch = null;
        Intrinsics.checkNotNullParameter(partnerId, "partnerId");
        this.partnerId = partnerId;
        Scope scope = (((Object) this) instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) this).getScope() : null);
        // With SYNCHRONIZED mode the service is created once, even if threads race on the first
        // getValue; the next line forces that creation right away.
        this.repositoryLazy = scope != null ? LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ScopeDependencyInit(scope)) : LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new KoinDependencyInit(this));
        Map<String, AccountabilityPartner> map = ((UserDomainService) this.repositoryLazy.getValue()).getStore().getStoreLiveData().getAccountabilityPartners().getValue();
        AccountabilityPartner accountabilityPartner;
        // A null map, or an id with no entry in it, leaves acceptedProfile null.
        if (map != null && (accountabilityPartner = map.get(partnerId)) != null) {
            this.acceptedProfile = accountabilityPartner.profile;
        } else {
            this.acceptedProfile = null;
        }
        TodayProgress todayProgress = ((UserDomainService) this.repositoryLazy.getValue()).getStore().getStoreLiveData().getTodayProgress().getValue();
        if (todayProgress != null) {
            List<Profile> list = todayProgress.partners;
            if (list != null) {
                // The scan keeps the first partner whose id equals partnerId. For example, with
                // ids [a, b, b] and partnerId b, the profile at index 1 is kept.
                for (Profile candidate : list) {
                    if (Intrinsics.areEqual(candidate.id, this.partnerId)) {
                        pendingMatch = candidate;
                        break;
                    }
                }
            }
        }
        this.pendingProfile = pendingMatch;
    }

    @Override
    public final Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }
}
