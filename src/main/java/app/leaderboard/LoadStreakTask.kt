/*
 * Suspend block for the streak screen. Both outcomes use postValue, which may be called from any
 * thread.
 */
package app.leaderboard

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Loads one user's streaks into the store's per-user map. A failure is stored in errorLiveData;
 * loadingLiveData ends false either way.
 */
class LoadStreakTask(
    private val viewModel: LeaderboardStreakViewModel,
    private val profileId: String,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // The returned streaks are dropped, only the effect on the store matters, and the null
            // argument is passed unchanged.
            viewModel.getComponent().getPartnerStreaks(profileId, null)
        } catch (e: Throwable) {
            viewModel.errorLiveData.postValue(e)
        } finally {
            viewModel.loadingLiveData.postValue(false)
        }
    }
}
