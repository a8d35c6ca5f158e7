/*
 * Leaderboard view model that pulls UserDomainService and DataRepository from Koin's root scope on
 * first use. It exposes the store's leaderboard LiveData beside its own error and loading
 * LiveData. LoadLeaderboardsTask does the loading and writes errorData and loadingData here.
 * initialLoad starts true and is not changed in this class.
 */
package app.leaderboard;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import api.dto.LeaderBoards;
import app.data.DataRepository;
import app.user.UserDomainService;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

/**
 * View model for the leaderboard data held by UserDomainService, with its own error and loading
 * state.
 */
public final class LeaderboardViewModel extends ViewModel implements KoinComponent {

    /**
     * The SYNCHRONIZED lazy runs the lookup once even if two threads ask at the same moment. The
     * root scope gives the app-wide single, never the past-day scoped service.
     */
    public final Lazy appComponent = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new Function0() {
        @Override
        public final Object invoke() {
            return LeaderboardViewModel.this.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(UserDomainService.class), null, null);
        }
    });

    public final Lazy dataComponent = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new Function0() {
        @Override
        public final Object invoke() {
            return LeaderboardViewModel.this.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(DataRepository.class), null, null);
        }
    });

    public boolean initialLoad = true;

    public final UserDomainService getAppComponent() {
        return (UserDomainService)appComponent.getValue();
    }

    public final DataRepository getDataComponent() {
        return (DataRepository)dataComponent.getValue();
    }

    /**
     * This is the store's own LiveData rather than a copy, so values the store posts show here
     * with no relay.
     */
    public final MutableLiveData<LeaderBoards> leaderBoardsData;

    public final MutableLiveData<Throwable> errorData;

    public final MutableLiveData<Boolean> loadingData;

    public LeaderboardViewModel() {
        // Field initializers run before this body, so appComponent is already set and
        // getAppComponent() can be called here.
        this.leaderBoardsData = this.getAppComponent().getStore().getStoreLiveData().getLeaderBoards();

        // Starts null, so observers see no error until a load fails.
        this.errorData = new MutableLiveData<>(null);

        // Starts as TRUE so the first observers see a loading state before any result arrives.
        this.loadingData = new MutableLiveData<>(Boolean.TRUE);
    }

    // Falls back to the cached value when the live data has not been filled yet.
    public final LeaderBoards getLeaderBoards() {
        LeaderBoards result = this.leaderBoardsData.getValue();

        if (result == null) {
            result = this.getAppComponent().getStore().getStoreLiveData().getLeaderBoards().getValue();
        }

        // Still null when neither the live data nor the cached one holds a value.
        return result;
    }

    @Override
    public final Koin getKoin() {
        // Koin's default lookup, which returns the globally started instance.
        return KoinComponent.DefaultImpls.getKoin(this);
    }
}
