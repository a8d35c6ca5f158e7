/*
 * Suspend block for a coroutine launch. The boards are not returned; they land in the store that
 * leaderBoardsData is.
 */
package app.leaderboard

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Loads the boards into the store the leaderboard pages observe. A failure is stored in
 * errorData; loadingData ends false either way.
 */
class LoadLeaderboardsTask(private val viewModel: LeaderboardViewModel, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val service = viewModel.getAppComponent()
            // A missing user id becomes the empty string and is passed on as it is.
            service.getLeaderBoard(service.store.userId.value.orEmpty())
        } catch (e: Throwable) {
            viewModel.errorData.postValue(e)
        } finally {
            viewModel.loadingData.postValue(false)
        }
    }
}
