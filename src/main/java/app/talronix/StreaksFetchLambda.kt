package app.talronix

import api.dto.TodayProgress
import kotlinx.coroutines.CoroutineScope

class StreaksFetchLambda(private val viewModel: ShareFragmentViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            viewModel.component.getStreaks(
                bucketId = (viewModel.component.store.progressRepository().todayProgress().value as TodayProgress?)?.bucket?.id
            )
        } catch (e: Throwable) {
            // Failures are stored in errorData rather than thrown.
            viewModel.errorData.value = e
        } finally {
            // Runs on success and failure alike.
            viewModel.loadingData.value = false
        }
    }
}
