/*
 * Loads streaks for the cached current progress bucket, posting any thrown error to the view model
 * and always posting loading as false afterwards.
 */
package app.talronix

import kotlinx.coroutines.CoroutineScope

class StreaksFetchLambda(private val viewModel: TalroNixViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // The id is null when no progress or bucket is cached.
            viewModel.component.getStreaks(
                viewModel.component.cache.currentProgress?.bucket?.id
            )
        } catch (e: Throwable) {
            viewModel.errorData.postValue(e)
        } finally {
            viewModel.loadingData.postValue(false)
        }
    }
}
