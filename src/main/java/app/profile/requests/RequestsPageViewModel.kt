/*
 * Exposes sent and received invitations to the requests page and forwards accept, decline and
 * withdraw actions to the user domain service. Getters prefer store live data and fall back to the
 * service cache. Actions run on GlobalScope, so clearing the view model does not cancel them.
 */
package app.profile.requests

import androidx.lifecycle.ViewModel
import api.dto.Profile
import api.dto.ReceivedInvitations
import app.user.UserDomainService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class RequestsPageViewModel : ViewModel(), KoinComponent {
    private val repository: UserDomainService by lazy { get() }
    @JvmField
    val pendingProfilesData = repository.store.storeLiveData.invitationsSent
    @JvmField
    val summaryData = repository.store.storeLiveData.receivedInvitations
    fun acceptInvitation(profile: Profile) {
        GlobalScope.launch(Dispatchers.Default) {
            repository.acceptInvitation(profile)
        }
    }

    fun declineInvitation(profile: Profile) {
        GlobalScope.launch(Dispatchers.Default) {
            repository.declineInvitation(profile)
        }
    }

    fun getSummary(): ReceivedInvitations? {
        return summaryData.value ?: repository.cache.receivedInvitations
    }

    fun getPendingProfiles(): List<Profile> {
        // The fallback chain ensures callers never receive null.
        return pendingProfilesData.value ?: repository.cache.pendingRequests ?: emptyList()
    }

    fun withdrawInvitation(profile: Profile) {
        GlobalScope.launch(Dispatchers.Default) {
            repository.withdrawInvitation(profile.id)
        }
    }
}
