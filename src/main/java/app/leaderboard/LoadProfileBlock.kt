/*
 * Suspend block for the user-today screen. Both outcomes use postValue, which may be called from
 * any thread.
 */
package app.leaderboard

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Loads one user's progress of today into the store's per-user map. A failure is stored in
 * error; loading ends false either way.
 */
class LoadProfileBlock(
    private val viewModel: UserTodayViewModel,
    private val profileId: String,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // The return value is dropped, only the call's effect on the store matters, and the
            // null argument is passed unchanged.
            viewModel.repository.getPartnerTodayProgress(profileId, null)
        } catch (e: Throwable) {
            viewModel.error.postValue(e)
        } finally {
            viewModel.loading.postValue(false)
        }
    }
}
