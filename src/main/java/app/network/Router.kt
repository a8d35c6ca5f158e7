/*
 * Turns a base URL into the full address of each backend route by appending a fixed /v1 path. It
 * also rewrites URLs on the fixed example hosts onto an override server when one is configured.
 * The route methods keep no state besides baseUrl, so each call builds a new string the same way.
 */
package app.network

/**
 * Every backend route, as an absolute URL without query (getSearchResults holds one %s for the
 * keywords). The hosts the app names (api.example, push.example, cloud.example) are fixed; the
 * system property dmo.backend.url (e.g. http://127.0.0.1:8080) points them all at another server,
 * see resolve, which the transport applies to every request.
 */
class Router(private val baseUrl: String) {

    fun getServer(): String = baseUrl

    /** Nothing is kept between requests: every call carries its own token. */
    fun refreshSession() {}

    fun clearSession() {}

    fun acceptInvitation() = "$baseUrl/v1/invitations/accept"
    fun declineInvitation() = "$baseUrl/v1/invitations/decline"
    fun sendInvitation() = "$baseUrl/v1/invitations/send"
    fun withdrawInvitation() = "$baseUrl/v1/invitations/withdraw"
    fun getPendingInvitations() = "$baseUrl/v1/invitations/pending"
    fun getSentInvitations() = "$baseUrl/v1/invitations/sent"
    fun getAccountabilityProfiles() = "$baseUrl/v1/partners"
    fun getPartnerProfile() = "$baseUrl/v1/partners/profile"
    fun removePartner() = "$baseUrl/v1/partners/remove"
    fun bumpPartner() = "$baseUrl/v1/partners/bump"
    fun getTodayProgress() = "$baseUrl/v1/engagements/today"
    fun checkIn() = "$baseUrl/v1/engagements/checkin"
    fun skip() = "$baseUrl/v1/engagements/skip"
    fun getStreaks() = "$baseUrl/v1/streaks"
    fun getStatistics() = "$baseUrl/v1/statistics"
    fun getLeaderBoard() = "$baseUrl/v1/leaderboard"
    /**
     * A caller must fill the single %s, and this method does not escape the keywords.
     */
    fun getSearchResults() = "$baseUrl/v1/search?query=%s"
    fun getCapabilities() = "$baseUrl/v1/capabilities"
    fun getFeatures() = "$baseUrl/v1/features"
    fun getConfiguration() = "$baseUrl/v1/configuration"

    companion object {
        const val BACKEND_URL_PROPERTY = "dmo.backend.url"

        private val fixedHost = Regex("^https://[a-z]+\\.example(?=/|$)")

        /** The url with a fixed host replaced by dmo.backend.url, when that is set. */
        @JvmStatic
        fun resolve(url: String): String {
            val backend = System.getProperty(BACKEND_URL_PROPERTY)
            return if (backend.isNullOrEmpty()) url else fixedHost.replace(url, backend.trimEnd('/'))
        }
    }
}
