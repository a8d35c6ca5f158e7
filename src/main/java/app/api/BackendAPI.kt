/*
 * Wraps each backend endpoint in a suspend function that builds an AuthRequest from a Router URL,
 * sends it through ApiClient.execute and parses the reply. Write calls (POST, plus one PUT) send a
 * JSON body as bytes in the platform default charset and turn the reply into an ActionResponse
 * with ApiResponse.parser. Read calls leave the method unset, so AuthRequest's default applies,
 * and decode the result with a kotlinx serializer passed to ApiResponse.parseResult. Capabilities
 * and features go out at LOW priority and every other call at IMMEDIATE. The class keeps no state
 * beyond its router and client, so the calls need no particular order.
 */
package app.api

import api.dto.AccountabilityPartner
import api.dto.AccountabilityPartnerSearch
import api.dto.Bump
import api.dto.Capabilities
import api.dto.Configuration
import api.dto.DailyEngagement
import api.dto.EngagementCheckIn
import api.dto.Features
import api.dto.LeaderBoards
import api.dto.Profile
import api.dto.ReceivedInvitations
import api.dto.Streak
import api.dto.TodayProgress
import api.dto.User
import api.responses.ActionResponse
import api.responses.ApiResponse
import api.responses.SearchResponse
import api.responses.StreaksResponse
import app.network.Router
import app.network.ApiClient
import app.network.AuthRequest
import app.network.AuthRequest.HttpMethod
import app.network.AuthRequest.Priority
import java.net.URLEncoder
import java.nio.charset.Charset
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import org.json.JSONObject

/**
 * Holds only the route source and the transport; each method builds a fresh request, so nothing
 * here is cached or shared between calls.
 */
class BackendAPI(val router: Router, val client: ApiClient) {

    /**
     * The body is a one-field JSON object built with org.json, e.g. sender "abc" gives
     * {"sender":"abc"}; the reply goes through the shared action parser rather than a typed
     * serializer.
     */
    suspend fun acceptInvitation(sender: String): ActionResponse =
        client.execute(
            AuthRequest(
                method = HttpMethod.POST,
                priority = Priority.IMMEDIATE,
                url = router.acceptInvitation(),
                headers = hashMapOf("Content-Type" to "application/json"),
                data = JSONObject().apply { put("sender", sender) }.toString().toByteArray(Charset.defaultCharset())
            )
        ).let(ApiResponse.parser::parseResponse)

    suspend fun bumpPartner(request: Bump): ActionResponse {
        // The Bump is turned into JSON text with its own kotlinx serializer before being converted
        // to bytes, unlike the hand-built JSONObject bodies elsewhere in this class.
        val encoded = Json.encodeToString(Bump.BumpSerializer.INSTANCE, request)

        return client.execute(
            AuthRequest(
                method = HttpMethod.POST,
                priority = Priority.IMMEDIATE,
                url = router.bumpPartner(),
                headers = hashMapOf("Content-Type" to "application/json"),
                data = encoded.toByteArray(Charset.defaultCharset())
            )
        ).let(ApiResponse.parser::parseResponse)
    }

    /**
     * This is the only call here that uses PUT. The body takes the key and validation options from
     * the engagement and adds the bucket id (null for the current cycle).
     */
    suspend fun checkIn(engagement: DailyEngagement, bucketId: String?): ActionResponse {
        // Only the engagement's key and validation options go into the request; any other data the
        // engagement carries is not sent.
        val body = Json.encodeToString(
            EngagementCheckIn.EngagementCheckInSerializer.INSTANCE,
            EngagementCheckIn(engagement.key, engagement.validationOptions, bucketId)
        )
        return client.execute(
            AuthRequest(
                method = HttpMethod.PUT,
                priority = Priority.IMMEDIATE,
                url = router.checkIn(),
                headers = hashMapOf("Content-Type" to "application/json"),
                data = body.toByteArray(Charset.defaultCharset())
            )
        ).let(ApiResponse.parser::parseResponse)
    }

    /**
     * Same body shape as acceptInvitation, {"sender": ...}; only the route differs, so the server
     * tells accept from decline by URL alone.
     */
    suspend fun declineInvitation(sender: String): ActionResponse =
        client.execute(
            AuthRequest(
                method = HttpMethod.POST,
                priority = Priority.IMMEDIATE,
                url = router.declineInvitation(),
                headers = hashMapOf("Content-Type" to "application/json"),
                data = JSONObject().apply { put("sender", sender) }.toString().toByteArray(Charset.defaultCharset())
            )
        ).let(ApiResponse.parser::parseResponse)

    /**
     * Wrapping the item codec in ListSerializer means the result payload must be a JSON array; an
     * empty array gives an empty list.
     */
    suspend fun getAccountabilityProfiles(): List<AccountabilityPartner> =
        client.execute(
            AuthRequest(
                priority = Priority.IMMEDIATE,
                url = router.getAccountabilityProfiles()
            )
        ).let { ApiResponse.parseResult(it, ListSerializer(AccountabilityPartner.AccountabilityPartnerCodec)) }

    /**
     * LOW priority, like getFeatures, while every other call here asks for IMMEDIATE.
     */
    suspend fun getCapabilities(): Capabilities =
        client.execute(
            AuthRequest(
                priority = Priority.LOW,
                url = router.getCapabilities()
            )
        ).let { ApiResponse.parseResult(it, Capabilities.CapabilitiesSerializer.INSTANCE) }

    suspend fun getConfiguration(): Configuration =
        client.execute(
            AuthRequest(
                priority = Priority.IMMEDIATE,
                url = router.getConfiguration()
            )
        ).let { ApiResponse.parseResult(it, Configuration.ConfigurationSerializer) }

    suspend fun getFeatures(): Features =
        client.execute(
            AuthRequest(
                priority = Priority.LOW,
                url = router.getFeatures()
            )
        ).let { ApiResponse.parseResult(it, Features.FeaturesSerializer.INSTANCE) }

    /**
     * The user id is pasted into the query string as given, e.g. route "/board" and id "42" give
     * "/board?userId=42".
     */
    suspend fun getLeaderBoard(userId: String): LeaderBoards =
        client.execute(
            AuthRequest(
                priority = Priority.IMMEDIATE,
                url = String.format(
                    "%s?userId=%s",
                    router.getLeaderBoard(),
                    userId
                )
            )
        ).let { ApiResponse.parseResult(it, LeaderBoards.LeaderBoardsSerializer.INSTANCE) }

    /**
     * Same "%s?userId=%s" pattern as getLeaderBoard, decoded as a single User.
     */
    suspend fun getPartnerProfile(userId: String): User =
        client.execute(
            AuthRequest(
                priority = Priority.IMMEDIATE,
                url = String.format(
                    "%s?userId=%s",
                    router.getPartnerProfile(),
                    userId
                )
            )
        ).let { ApiResponse.parseResult(it, User.UserSerializer.INSTANCE) }

    suspend fun getPendingInvitations(): ReceivedInvitations =
        client.execute(
            AuthRequest(
                priority = Priority.IMMEDIATE,
                url = router.getPendingInvitations()
            )
        ).let { ApiResponse.parseResult(it, ReceivedInvitations.ReceivedInvitationsSerializer.INSTANCE) }

    /**
     * The route string is itself a format pattern whose %s receives the keywords, URL-encoded as
     * UTF-8 form data, so "jane doe" becomes "jane+doe".
     */
    suspend fun getSearchResults(keywords: String): SearchResponse<AccountabilityPartnerSearch> =
        client.execute(
            AuthRequest(
                priority = Priority.IMMEDIATE,
                url = String.format(router.getSearchResults(), URLEncoder.encode(keywords, "UTF-8"))
            )
        ).let {
            // SearchResponse is generic, so its serializer is built here around the item
            // serializer for partner search hits.
            ApiResponse.parseResult(
                it,
                SearchResponse.SearchResponseSerializer(AccountabilityPartnerSearch.AccountabilityPartnerSearchSerializer)
            )
        }

    /**
     * The result must be a JSON array of profiles, decoded item by item.
     */
    suspend fun getSentInvitations(): List<Profile> =
        client.execute(
            AuthRequest(
                priority = Priority.IMMEDIATE,
                url = router.getSentInvitations()
            )
        ).let { ApiResponse.parseResult(it, ListSerializer(Profile.ProfileSerializer.INSTANCE)) }

    /**
     * With no userId the bare route is used; with one, "?userId=<id>" is appended, so the same
     * endpoint serves the caller's own or another user's streaks.
     */
    suspend fun getStatistics(userId: String? = null): List<Streak> =
        client.execute(
            AuthRequest(
                priority = Priority.IMMEDIATE,
                url = if (userId != null) String.format(
                    "%s?userId=%s",
                    router.getStatistics(),
                    userId
                ) else router.getStatistics()
            )
        ).let { ApiResponse.parseResult(it, ListSerializer(Streak.StreakSerializer.INSTANCE)) }

    /**
     * Only non-null arguments become query parameters, always in the order userId, bucketId, date,
     * joined by "&"; e.g. bucketId "b1" with the others null gives route + "?bucketId=b1". The
     * outer check matters because joinToString with a prefix still emits a lone "?" when the list
     * is empty. Values are not URL-encoded.
     */
    suspend fun getStreaks(userId: String?, bucketId: String?, date: String?): StreaksResponse {
        return client.execute(
            AuthRequest(
                priority = Priority.IMMEDIATE,
                url = if (userId != null || bucketId != null || date != null)
                    router.getStreaks() +
                        listOfNotNull(
                            userId?.let { "userId=$userId" },
                            bucketId?.let { "bucketId=$bucketId" },
                            date?.let { "date=$date" }
                        ).joinToString(prefix = "?", separator = "&")
                else
                    router.getStreaks()
            )
        ).let { ApiResponse.parseResult(it, StreaksResponse.StreaksResponseSerializer.INSTANCE) }
    }

    /**
     * Builds its query exactly as getStreaks does, but every argument defaults to null, so a plain
     * call hits the bare route.
     */
    suspend fun getTodayProgress(
        userId: String? = null,
        bucketId: String? = null,
        date: String? = null
    ): TodayProgress {
        return client.execute(
            AuthRequest(
                priority = Priority.IMMEDIATE,
                url = if (userId != null || bucketId != null || date != null)
                    router.getTodayProgress() +
                        listOfNotNull(
                            userId?.let { "userId=$userId" },
                            bucketId?.let { "bucketId=$bucketId" },
                            date?.let { "date=$date" }
                        ).joinToString(prefix = "?", separator = "&")
                else
                    router.getTodayProgress()
            )
        ).let { ApiResponse.parseResult(it, TodayProgress.TodayProgressSerializer.INSTANCE) }
    }

    /**
     * Unlike the invitation calls, the partner is sent under the key "id".
     */
    suspend fun removePartner(partnerId: String): ActionResponse =
        client.execute(
            AuthRequest(
                method = HttpMethod.POST,
                priority = Priority.IMMEDIATE,
                url = router.removePartner(),
                headers = hashMapOf("Content-Type" to "application/json"),
                data = JSONObject().apply { put("id", partnerId) }.toString().toByteArray(Charset.defaultCharset())
            )
        ).let(ApiResponse.parser::parseResponse)


    /**
     * The body is {"receiver": ...}, the same shape that withdrawInvitation sends to its own
     * route.
     */
    suspend fun sendInvitation(receiver: String): ActionResponse =
        client.execute(
            AuthRequest(
                method = HttpMethod.POST,
                priority = Priority.IMMEDIATE,
                url = router.sendInvitation(),
                headers = hashMapOf("Content-Type" to "application/json"),
                data = JSONObject().apply { put("receiver", receiver) }.toString().toByteArray(Charset.defaultCharset())
            )
        ).let(ApiResponse.parser::parseResponse)

    suspend fun skip(bucketId: String?, streakDay: String?): ActionResponse =
        client.execute(
            AuthRequest(
                method = HttpMethod.POST,
                priority = Priority.IMMEDIATE,
                url = router.skip(),
                headers = hashMapOf("Content-Type" to "application/json"),
                data = JSONObject().apply {
                    // With org.json, putting a null value removes the key, so a null bucketId or
                    // streakDay is left out of the body rather than sent as JSON null; both null
                    // gives {}.
                    put("bucketId", bucketId)
                    put("date", streakDay)
                }.toString().toByteArray(Charset.defaultCharset())
            )
        ).let(ApiResponse.parser::parseResponse)

    /**
     * Mirrors sendInvitation with the same receiver body, differing only in the route it posts to.
     */
    suspend fun withdrawInvitation(receiver: String): ActionResponse =
        client.execute(
            AuthRequest(
                method = HttpMethod.POST,
                priority = Priority.IMMEDIATE,
                url = router.withdrawInvitation(),
                headers = hashMapOf("Content-Type" to "application/json"),
                data = JSONObject().apply { put("receiver", receiver) }.toString().toByteArray(Charset.defaultCharset())
            )
        ).let(ApiResponse.parser::parseResponse)
}
