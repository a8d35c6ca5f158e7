/*
 * Fetches backend data on demand: configuration is delegated to ApplicationDomainService, and
 * features are posted to a LiveData that stays null until the first fetch.
 */
package sync

import androidx.lifecycle.MutableLiveData
import api.dto.Features
import app.api.BackendAPI
import domain.application.ApplicationDomainService

/**
 * App-wide data from the backend: the configuration (handed to ApplicationDomainService) and the
 * feature switches, which MainActivity observes for the leaderboard tab.
 */
class SyncService(
    private val backendAPI: BackendAPI,
    private val applicationDomainService: ApplicationDomainService
) {
    val features = MutableLiveData<Features?>(null)

    suspend fun fetchConfiguration() {
        applicationDomainService.fetchConfiguration()
    }

    suspend fun fetchFeatures() {
        // postValue lets this run off the main thread; if the request throws, the exception
        // reaches the caller and features keeps its value.
        features.postValue(backendAPI.getFeatures())
    }
}
