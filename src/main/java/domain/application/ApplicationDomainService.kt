/*
 * One suspend call, fetchConfiguration, loads the backend configuration and posts its link map
 * into a LiveData that starts as an empty map, reached through
 * linksRepository.getLinks().liveData().
 */
package domain.application

import androidx.lifecycle.MutableLiveData
import app.api.BackendAPI

/**
 * App-wide settings from the backend's configuration: the links (support, privacy, terms) the
 * settings screen opens.
 */
class ApplicationDomainService(private val backendAPI: BackendAPI) {

    @JvmField
    val linksRepository = LinksRepository()

    class LinksRepository {
        private val links = Links()

        fun getLinks(): Links = links
    }

    class Links {
        private val data = MutableLiveData<Map<String, String>>(emptyMap())

        fun liveData(): MutableLiveData<Map<String, String>> = data
    }

    suspend fun fetchConfiguration() {
        // postValue lets this run on a background dispatcher, and observers get the map later on
        // the main thread. If the request throws, the exception reaches the caller and the old map
        // stays.
        linksRepository.getLinks().liveData().postValue(backendAPI.getConfiguration().links)
    }
}
