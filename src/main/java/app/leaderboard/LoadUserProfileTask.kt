/*
 * Suspend block for the partner screen that makes two calls in order, profile first and then
 * statistics.
 */
package app.leaderboard

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Loads one user's profile and statistics into the store's per-user maps. A failure is stored in
 * error; loading ends false either way.
 */
class LoadUserProfileTask(
    private val viewModel: PartnerViewModel,
    private val profileId: String,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // If the profile call throws, the stats call is skipped and only that one error is
            // posted.
            viewModel.getRepository().getPartnerProfile(profileId)
            viewModel.getRepository().getPartnerStats(profileId)
        } catch (e: Throwable) {
            viewModel.error.postValue(e)
        } finally {
            viewModel.loading.postValue(false)
        }
    }
}
