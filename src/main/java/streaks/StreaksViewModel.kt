/*
 * Exposes the user store's streak LiveData to the streaks tab and adds its own loading and error
 * holders, which RefreshStreaksBlock posts to.
 */
package streaks

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.dto.Streak
import app.user.UserDomainService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import state.RefreshState

/** The streaks tab's data: the personal and team streaks and the mini streaks, from the store. */
class StreaksViewModel : ViewModel(), KoinComponent {
    val repository: UserDomainService by inject()

    /** Its own flag: the today screen's (the Koin single) is used up by the today tab first. */
    @JvmField val refreshState: Lazy<RefreshState> = lazy { RefreshState() }

    /**
     * These are the store's own LiveData objects, so building the view model already resolves the
     * injected repository; Koin must provide UserDomainService by then.
     */
    @JvmField val personalStreak: MutableLiveData<Streak> = repository.store.storeLiveData.personalStreak
    @JvmField val teamStreak: MutableLiveData<Streak> = repository.store.storeLiveData.teamStreak
    @JvmField val miniStreaks: MutableLiveData<List<Streak>> = repository.store.storeLiveData.miniStreaks
    /**
     * Both start null: no load has started or failed yet.
     */
    @JvmField val streakLoading = MutableLiveData<Boolean>(null)
    @JvmField val streakError = MutableLiveData<Throwable>(null)

    /** The team streak the store holds. */
    fun getCurrentStreak(): Streak? = teamStreak.value
}
