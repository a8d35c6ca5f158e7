/*
 * Supplies one profile's progress for today to the view. stats maps the repository's
 * partnersTodayProgress to the entry for profileId, and a profile missing from the map emits null.
 * loading and error start as null. The repository is injected by Koin on first read, and the stats
 * initializer triggers that read during construction.
 */
package app.leaderboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import api.dto.TodayProgress
import app.user.UserDomainService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Today's progress of the user whose profile is shown. profileId is read each time the map
 * emits, so it must be set before the first load.
 */
class UserTodayViewModel : ViewModel(), KoinComponent {
    val repository: UserDomainService by inject()

    @JvmField
    var profileId: String? = null

    @JvmField
    val stats: LiveData<TodayProgress?> = repository.store.storeLiveData.partnersTodayProgress.map { it[profileId] }

    @JvmField
    val loading = MutableLiveData<Boolean?>(null)

    @JvmField
    val error = MutableLiveData<Throwable?>(null)
}
