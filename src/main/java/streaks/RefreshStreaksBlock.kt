/*
 * Runs one streaks load as a coroutine block, passing the current bucket's id, or null when no
 * progress is cached.
 */
package streaks

import kotlinx.coroutines.CoroutineScope

/** Loads the streaks for the current bucket; runs off the main thread, so it posts. */
class RefreshStreaksBlock(private val viewModel: StreaksViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            viewModel.repository.getStreaks(viewModel.repository.cache.currentProgress?.bucket?.id)
        } catch (e: Throwable) {
            viewModel.streakError.postValue(e)
        } finally {
            // Posted on success and failure alike, so the loading state always ends.
            viewModel.streakLoading.postValue(false)
        }
    }
}
