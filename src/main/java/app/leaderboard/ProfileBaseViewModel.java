package app.leaderboard;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import api.dto.LeaderBoards;
import app.data.DataRepository;
import app.user.UserDomainService;

/**
 * View model for the leaderboard data held by UserDomainService, with its own error and loading
 * state.
 */
public final class ProfileBaseViewModel extends ViewModel implements bb.a_2 {

    public final j9.f_2 appComponent = e4.d_2.e(1, new s9.a_2() {
        @Override
        public final Object b() {
            return ((kb.b_2) ProfileBaseViewModel.this.a().a).c().b(t9.u_2.a(UserDomainService.class), null, null);
        }
    });

    public final j9.f_2 dataComponent = e4.d_2.e(1, new s9.a_2() {
        @Override
        public final Object b() {
            return ((kb.b_2) ProfileBaseViewModel.this.a().a).c().b(t9.u_2.a(DataRepository.class), null, null);
        }
    });

    public boolean initialLoad = true;

    public final UserDomainService getAppComponent() {
        return (UserDomainService)appComponent.getValue();
    }

    public final DataRepository getDataComponent() {
        return (DataRepository)dataComponent.getValue();
    }

    public final MutableLiveData<LeaderBoards> userData;

    public final MutableLiveData<Throwable> errorData;

    public final MutableLiveData<Boolean> loadingData;

    public ProfileBaseViewModel() {
        // Field initializers run before this body, so appComponent is already set and
        // getAppComponent() can be called here.
        this.userData = this.getAppComponent().store.getDao().getLiveData();

        this.errorData = new MutableLiveData<>(null);

        // Starts as TRUE so the first observers see a loading state before any result arrives.
        this.loadingData = new MutableLiveData<>(Boolean.TRUE);
    }

    // Falls back to the cached value when the live data has not been filled yet.
    public final LeaderBoards getUser() {
        LeaderBoards result = this.userData.d();

        if (result == null) {
            LeaderBoards cached = (LeaderBoards) this.getAppComponent().cache.api.getDao().getLiveData().d();
            result = cached;
        }

        // Still null when neither the live data nor the cached one holds a value.
        return result;
    }

    @Override
    public final p.c_2 a() {
        return bb.a_2.a_3.a(this);
    }
}
