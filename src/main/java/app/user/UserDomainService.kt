/*
 * Keeps the signed-in user's progress, streaks, partners and invitations in the store's LiveData
 * holders in step with the backend. Each method calls BackendAPI and then posts either the result
 * or an edited copy, either through UserCache or straight into a holder. Check-in and skip change
 * cached state before the server call and undo it if the call throws. Accept, decline, check-in,
 * remove, send and withdraw clear errors first and post any failure there. Skip rethrows, and the
 * fetch methods let failures reach the caller. Streak, progress and skip calls send the date that
 * fmt builds from lastSyncDate.
 */
package app.user

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import api.dto.AccountabilityPartner
import api.dto.AccountabilityPartnerSearch
import api.dto.Bump
import api.dto.Capabilities
import api.dto.DailyEngagement
import api.dto.LeaderBoards
import api.dto.Profile
import api.dto.ReceivedInvitations
import api.dto.Streak
import api.dto.TodayProgress
import api.dto.User
import api.responses.ApiResponse
import api.responses.StreaksResponse
import app.analytics.Analytics
import app.api.BackendAPI
import app.network.AuthRequest
import app.ui.JsonConfig
import app.talronix.TalroNixConfiguration
import app.support.AppUtils
import java.util.Date

/**
 * All shared data lives in store; the service itself only keeps the sync date, the last engagement
 * key, the pending removal and the error holder.
 */
class UserDomainService(
    private val backendAPI: BackendAPI,
    val store: UserDomainService.UserStore
) {

    /**
     * Holder contract; every member is a val, so this service only reads and posts values and
     * never swaps a holder, and observers attached to a holder stay attached.
     */
    interface UserStore {
        val userId: MutableLiveData<String>
        val currentUser: MutableLiveData<User>
        val talroNixConfiguration: MutableLiveData<TalroNixConfiguration>
        val storeLiveData: StoreLiveData
        fun setAuthToken(userId: String)

        /**
         * In this service, partner-keyed maps here are copied, changed and posted as new instances
         * rather than edited in place.
         */
        interface StoreLiveData {
            val receivedInvitations: MutableLiveData<ReceivedInvitations>
            val teamStreak: MutableLiveData<Streak>
            val todayProgress: MutableLiveData<TodayProgress>
            val partnersProfiles: MutableLiveData<Map<String, User>>
            val partnersStats: MutableLiveData<Map<String, List<Streak>>>
            val personalStreak: MutableLiveData<Streak>
            val statistics: MutableLiveData<List<Streak>>
            val accountabilityPartners: MutableLiveData<Map<String, AccountabilityPartner>>
            val partnersStreaks: MutableLiveData<Map<String, StreaksResponse>>
            val partnersTodayProgress: MutableLiveData<Map<String, TodayProgress>>
            val invitationsSent: MutableLiveData<List<Profile>>
            val accountabilityProfiles: MutableLiveData<List<AccountabilityPartner>>
            val leaderBoards: MutableLiveData<LeaderBoards>
            val capabilities: MutableLiveData<Capabilities>
            val miniStreaks: MutableLiveData<List<Streak>>
        }
    }

    /**
     * Its setters use postValue, so a read right after a write may still see the old value until
     * the main thread has run the post.
     */
    val cache = UserCache(store)
    /**
     * Null means no failure is recorded; each catching method posts null on entry and the caught
     * exception on failure.
     */
    val errors = MutableLiveData<Throwable>(null)
    /**
     * Source of the date that fmt sends with streak, progress and skip calls; while null, those
     * calls send no date.
     */
    var lastSyncDate: Date? = null
    /**
     * Key of the latest engagement that a check-in moved from not completed to completed; checking
     * in an already completed one leaves it unchanged.
     */
    var lastEngagementKey: String? = null
    /** The partner whose removal is on its way to the server (null otherwise). */
    @JvmField
    var pendingRemoval: String? = null

    /**
     * Pending tasks
     **/

    suspend fun acceptInvitation(profile: Profile) {
        errors.postValue(null)

        try {
            // Read before the server call so the new partner carries the current bucket's cycle
            // end, or null when no progress is cached.
            val cycleEnd = cache.currentProgress?.bucket?.cycleEnd
            val partner = AccountabilityPartner(
                profile,
                AccountabilityPartner.RelationStatus.ADDED,
                cycleEnd
            )

            // Local lists change only after the server accepts; a failure skips all of them and
            // lands in errors.
            backendAPI.acceptInvitation(profile.id)
            replaceInvitation(profile)

            // Drops any earlier event for this profile before adding the ADDED one, so the list
            // keeps one entry per id; with no cached list it stays null.
            val events = cache.invitationEvents?.toMutableList()
            events?.removeAll { it.profile.id == profile.id }
            events?.add(partner)
            cache.invitationEvents = events

            // Copy, change, then post, since the holder's map is read-only and observers need a
            // new instance.
            val map = cache.invitationMap.toMutableMap()
            map[profile.id] = partner
            cache.invitationMap = map
        } catch (ex: Throwable) {
            errors.postValue(ex)
        }
    }

    suspend fun declineInvitation(profile: Profile) {
        errors.postValue(null)

        try {
            // The invitation is removed locally only once the server call returns.
            backendAPI.declineInvitation(profile.id)
            replaceInvitation(profile)
        } catch (ex: Throwable) {
            errors.postValue(ex)
        }
    }

    suspend fun engagementCheckIn(engagement: DailyEngagement, partnerId: String?) {
        errors.postValue(null)

        // Backup these in case we need to roll back
        var rollback = cache.currentProgress?.let { JsonConfig.json.encodeToString(TodayProgress.TodayProgressSerializer.INSTANCE, it) }
        // Records whether the daily streak was raised, so the catch block lowers it only in that
        // case.
        var streakIncremented = false
        try {
            val engagements = cache.currentProgress?.dailyEngagements?.toMutableList()
            // Snapshot before the change: true only when a list exists and every engagement was
            // already completed.
            val completedAll = engagements?.all { it.isCompleted() == true } == true
            val hadIncomplete = cache.currentProgress?.hasIncomplete() == true

            cache.currentProgress?.dailyEngagements?.let {
                // A key not in the list gives -1, set then throws, and control goes to the catch
                // block and its rollback.
                val index = it.indexOfFirst { it.key == engagement.key }
                if (!engagement.isCompleted())
                    lastEngagementKey = engagement.key

                // Mutates the caller's object, which is then placed in the copied list at the
                // matched position.
                engagement.status = "completed"
                engagements?.set(index, engagement)

                if (engagements != null)
                    cache.currentProgress?.dailyEngagements = engagements
            }

            val completedAllNow = engagements?.all { it.isCompleted() == true } == true
            // Fires only on the move into all-completed: with A completed and B not, checking in B
            // turns false into true and posts the reset task one second later on the main thread;
            // a later check-in finds completedAll already true and posts nothing.
            if (!completedAll && completedAllNow) {
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed(CacheResetTask.INSTANCE, 1000)
            }

            // Update totals
            cache.currentProgress?.updateProgress()
            // Reposts the same object after its totals change so observers redraw.
            store.storeLiveData.todayProgress.postValue(cache.currentProgress)

            // Increment mini streaks
            cache.streakList?.let { list ->

                // Ensure we increment the correct one
                val streak = list.firstOrNull { it.key == "mini_streak_${engagement.key}" }
                // Only the mini streak keyed mini_streak_ plus this engagement's key goes up; the
                // others stay as they are.
                streak?.let {
                    it.value++
                }
            }

            // Update the daily streak value once, when this check-in leaves no pending engagements
            if (hadIncomplete && cache.currentProgress?.hasIncomplete() == false) {
                // Runs once per completed day: with a value of 4 and one engagement left, this
                // check-in makes it 5 and raises the high value by one; a later check-in finds
                // hadIncomplete false and adds nothing.
                cache.streak?.let {
                    val streak = cache.streak
                    streak?.value = it.value + 1
                    streak?.highStreakValue = it.highStreakValue?.plus(1)
                    streakIncremented = true
                }
            }

            // The server call comes last, so every local change above is already visible and is
            // undone in the catch block if this throws.
            backendAPI.checkIn(engagement, cache.currentProgress?.bucket?.id)
        } catch (ex: Throwable) {
            // If we have rollback data available, apply that
            rollback?.let {
                // Restores progress from the JSON snapshot as a new object and posts it.
                cache.currentProgress = JsonConfig.json.decodeFromString(TodayProgress.TodayProgressSerializer.INSTANCE, it) as TodayProgress
            }

            cache.streakList?.let { list ->

                // Ensure we decrement the correct one
                val streak = list.firstOrNull { it.key == "mini_streak_${engagement.key}" }
                streak?.let {
                    it.value--
                }
            }
            // Lowers the daily value only if this call raised it.
            if (streakIncremented) cache.streak?.let { it.value-- }

            errors.postValue(ex)
        }
    }

    /**
     * Replaces the event list with the server's and merges the same entries into the id-keyed map.
     * Ids missing from the response keep their old entry, and a repeated id keeps its last entry.
     * Failures propagate, as in every fetch without a try block.
     */
    suspend fun getAccountabilityProfiles() {
        val info = backendAPI.getAccountabilityProfiles()
        cache.invitationEvents = info

        val map = cache.invitationMap.toMutableMap()

        info.forEach {
            map[it.profile.id] = it
        }

        cache.invitationMap = map
    }

    suspend fun getCapabilities() {
        val info = backendAPI.getCapabilities()
        store.storeLiveData.capabilities.postValue(info)
    }

    /**
     * Fetches the signed-in user with immediate priority and parses it with the user serializer; a
     * network or parse failure propagates before any holder changes.
     */
    suspend fun getCurrentUserProfile(): User {
        backendAPI.router.getServer()
        val route = "https://api.example/users/profile"
        val response = backendAPI.client.execute(
            AuthRequest(priority = AuthRequest.Priority.IMMEDIATE, url = route)
        )

        val user = ApiResponse.parser.parseResult(response, User.UserSerializer.INSTANCE)
        // Posts the id only when it differs, so userId observers fire on a change of user rather
        // than on every fetch.
        if (store.userId.value != user.id)
            store.userId.postValue(user.id)

        store.currentUser.postValue(user)

        // Each successful call logs a login event and tags analytics with the user id.
        Analytics.logEvent("login", null)
        Analytics.setUserId(user.id)

        return user
    }

    suspend fun getLeaderBoard(userId: String) {
        val info = backendAPI.getLeaderBoard(userId)
        store.storeLiveData.leaderBoards.postValue(info)
    }

    /**
     * Aggregation methods
     **/

    suspend fun getPartnerProfile(id: String) {
        // The four partner fetches share one pattern: copy the current map or start empty, set or
        // replace this id's entry, and post the new map, keeping other partners' entries.
        val response = backendAPI.getPartnerProfile(id)

        val map = store.storeLiveData.partnersProfiles.value?.toMutableMap() ?: mutableMapOf()
        map[id] = response

        store.storeLiveData.partnersProfiles.postValue(map)
    }

    suspend fun getPartnerStats(id: String) {
        val response = backendAPI.getStatistics(id)

        val map = store.storeLiveData.partnersStats.value?.toMutableMap() ?: mutableMapOf()
        map[id] = response

        store.storeLiveData.partnersStats.postValue(map)
    }

    suspend fun getPartnerStreaks(id: String, bucketId: String?) {
        // A null bucketId and a null date from fmt are both passed on unchanged.
        val response = backendAPI.getStreaks(id, bucketId, fmt())

        val map = store.storeLiveData.partnersStreaks.value?.toMutableMap() ?: mutableMapOf()
        map[id] = response

        store.storeLiveData.partnersStreaks.postValue(map)
    }

    suspend fun getPartnerTodayProgress(id: String, bucketId: String?) {
        val response = backendAPI.getTodayProgress(id, bucketId, fmt())

        val map = store.storeLiveData.partnersTodayProgress.value?.toMutableMap() ?: mutableMapOf()
        map[id] = response

        store.storeLiveData.partnersTodayProgress.postValue(map)
    }

    suspend fun getPendingInvitations() {
        val info = backendAPI.getPendingInvitations()
        store.storeLiveData.receivedInvitations.postValue(info)
    }

    suspend fun getSentInvitations() {
        val info = backendAPI.getSentInvitations()
        // Replaces the whole sent list with the server's.
        cache.pendingRequests = info
    }

    suspend fun getStatistics() {
        val information = backendAPI.getStatistics(null)
        store.storeLiveData.statistics.postValue(information)
    }

    suspend fun getStreaks(bucketId: String?) {
        // One response feeds the personal, team and mini streak holders.
        val streaks = backendAPI.getStreaks(null, bucketId, fmt())
        store.storeLiveData.personalStreak.postValue(streaks.personal)
        store.storeLiveData.teamStreak.postValue(streaks.team)
        store.storeLiveData.miniStreaks.postValue(streaks.miniStreaks)
    }

    suspend fun getTodayProgress() {
        val response = backendAPI.getTodayProgress(null, null, fmt())
        // Unlike getAccountabilityProfiles, this rebuilds the partner map from scratch, so entries
        // absent from the response drop out.
        cache.currentProgress = response

        val progress = response.progress
        val invitationMap = HashMap<String, AccountabilityPartner>().also {
            response.partners.forEach { partner ->
                it[partner.id] = AccountabilityPartner(partner, AccountabilityPartner.RelationStatus.ADDED, response.bucket?.cycleEnd)
            }
        }

        // Progress attaches only to partners in the response; keys with no matching partner are
        // ignored.
        progress.partnersProgress.forEach { (key, value) ->
            invitationMap[key]?.progress = value
        }

        cache.invitationMap = invitationMap
    }

    /**
     * Removes every invitation with this profile's id and posts the same ReceivedInvitations
     * object back; when none is cached, it posts null.
     */
    fun replaceInvitation(profile: Profile) {
        val invitationData = cache.receivedInvitations
        val invitations = invitationData?.invitations?.toMutableList() ?: mutableListOf()
        invitations.removeAll { it.id == profile.id }

        invitationData?.invitations = invitations
        store.storeLiveData.receivedInvitations.postValue(invitationData)
    }

    suspend fun removePartner(partnerId: String) {
        errors.postValue(null)
        // Set for the whole round trip and cleared at the end whether it succeeded or failed,
        // since the catch block does not rethrow.
        pendingRemoval = partnerId

        try {
            backendAPI.removePartner(partnerId)
            val invitation = cache.invitationMap.toMutableMap()

            // Read before removal so the event list can record this partner as REMOVED with the
            // current cycle end; an id not in the map leaves the event list unchanged.
            val partner = invitation[partnerId]
            invitation.remove(partnerId)

            cache.invitationMap = invitation

            partner?.let {
                val allPartners = cache.invitationEvents?.toMutableList()
                allPartners?.removeAll { it.profile.id == partner.profile.id }
                allPartners?.add(
                    AccountabilityPartner(
                        partner.profile,
                        AccountabilityPartner.RelationStatus.REMOVED,
                        cache.currentProgress?.bucket?.cycleEnd
                    )
                )

                cache.invitationEvents = allPartners
            }
        } catch (ex: Throwable) {
            errors.postValue(ex)
        }
        pendingRemoval = null
    }

    /** Failures reach the caller. */
    suspend fun bumpPartner(request: Bump) {
        backendAPI.bumpPartner(request)
    }

    suspend fun sendInvitation(profile: Profile) {
        errors.postValue(null)

        try {
            backendAPI.sendInvitation(profile.id)
            // Appends without checking for an existing entry, so sending twice to one profile
            // lists it twice.
            var list = mutableListOf<Profile>()
            cache.pendingRequests?.let {
                list = it.toMutableList()
            }
            list.add(profile)
            cache.pendingRequests = list
        } catch (ex: Throwable) {
            errors.postValue(ex)
        }
    }

    suspend fun search(query: String): List<AccountabilityPartnerSearch> {
        // Errors propagate, and results are returned without being cached.
        val response = backendAPI.getSearchResults(query)
        val partners = response.results

        return partners
    }

    /**
     * Marks each unfinished engagement skipped, optionally uses one skip, and raises the daily
     * streak and every mini streak before telling the server. On failure these changes are
     * reversed and the exception is rethrown rather than posted to errors.
     */
    suspend fun skip(consumeSkip: Boolean) {

        // Update the total skips and engagements
        cache.currentProgress?.let {
            it.dailyEngagements?.forEach { engagement ->
                if (engagement.status != "completed")
                    engagement.status = "skipped"
            }

            if (consumeSkip)
                // A null skip count throws here, outside the try block, so the rollback below does
                // not run for it.
                it.skips = it.skips?.minus(1)!!

            it.updateProgress()
        }

        try {
            // Update the streak values
            cache.streak?.let {
                cache.streak?.value = it.value + 1
                cache.streak?.highStreakValue = it.highStreakValue?.plus(1)
            }
            // Every mini streak goes up by one, whereas a check-in raises only the matching one.
            cache.streakList?.forEach { it.value++ }

            val bucketId = cache.currentProgress?.bucket?.id
            val date = fmt()
            backendAPI.skip(bucketId, date)
        } catch (ex: Throwable) {
            // Reset the values here for rollback
            cache.currentProgress?.let {
                if (consumeSkip)
                    it.skips = it.skips?.plus(1)!!

                // Reverts by status: every engagement now marked skipped becomes incomplete.
                it.dailyEngagements
                    ?.filter { it.status == "skipped" }
                    ?.forEach { engagement -> engagement.status = "incomplete" }

                it.updateProgress()
            }

            cache.streak?.let {
                cache.streak?.value = it.value - 1
                cache.streak?.highStreakValue = it.highStreakValue?.minus(1)
            }
            cache.streakList?.forEach { it.value-- }

            throw ex
        }

        // Reached only on success; posts the edited progress object back so observers see the
        // in-place status, skip and total changes.
        cache.currentProgress = cache.currentProgress
    }

    suspend fun withdrawInvitation(partnerId: String) {
        errors.postValue(null)

        try {
            backendAPI.withdrawInvitation(partnerId)
            // An id not in the list leaves it as is, and a null list becomes empty.
            val list = cache.pendingRequests?.toMutableList() ?: mutableListOf()
            list.removeAll { it.id == partnerId }
            cache.pendingRequests = list
        } catch (ex: Throwable) {
            errors.postValue(ex)
        }
    }

    /** Helper methods */
    fun fmt(): String? {
        // Formats lastSyncDate as year, then zero-padded month and day, joined by hyphens; returns
        // null until a sync date is set.
        val date = lastSyncDate
        return if (date != null)
            AppUtils.formatDate(date, "yyyy-MM-dd")
        else null
    }

    /**
     * Getters return the holders' current values and setters post, and nothing is stored in the
     * cache itself.
     */
    class UserCache(private val store: UserStore) {
        var currentProgress: TodayProgress?
            get() = store.storeLiveData.todayProgress.value
            set(value) {
                store.storeLiveData.todayProgress.postValue(value)
            }

        /**
         * Never null to callers: an unset holder reads as an empty map.
         */
        var invitationMap: Map<String, AccountabilityPartner>
            get() = store.storeLiveData.accountabilityPartners.value ?: mapOf()
            set(value) {
                store.storeLiveData.accountabilityPartners.postValue(value)
            }

        var invitationEvents: List<AccountabilityPartner>?
            get() = store.storeLiveData.accountabilityProfiles.value
            set(value) {
                store.storeLiveData.accountabilityProfiles.postValue(value)
            }

        /**
         * Read-only here; the service changes the streak by mutating the returned object rather
         * than posting a new one.
         */
        val streak: Streak?
            get() = store.storeLiveData.personalStreak.value

        val streakList: List<Streak>?
            get() = store.storeLiveData.miniStreaks.value

        val currentProfile: User?
            get() = store.currentUser.value

        fun getProfileFor(id: String): User? {
            return store.storeLiveData.partnersProfiles.value?.get(id)
        }

        /**
         * Reads partnersStats, which getPartnerStats fills.
         */
        fun getStreakListFor(id: String): List<Streak>? {
            return store.storeLiveData.partnersStats.value?.get(id)
        }

        /**
         * Reads partnersStreaks, which getPartnerStreaks fills.
         */
        fun getPartnerStatsFor(id: String): StreaksResponse? {
            return store.storeLiveData.partnersStreaks.value?.get(id)
        }

        fun getTodayProgressFor(id: String): TodayProgress? {
            return store.storeLiveData.partnersTodayProgress.value?.get(id)
        }

        var pendingRequests: List<Profile>?
            get() = store.storeLiveData.invitationsSent.value
            set(value) {
                store.storeLiveData.invitationsSent.postValue(value)
            }

        /**
         * Read-only; replaceInvitation writes this holder directly.
         */
        val receivedInvitations: ReceivedInvitations?
            get() = store.storeLiveData.receivedInvitations.value

    }
}
