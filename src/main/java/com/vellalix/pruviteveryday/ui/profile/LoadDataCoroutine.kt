/*
 * Reloads the profile screen's data as a coroutine block. Four repository fetches run in turn, any
 * failure is posted to flError, and flIsLoading is set to false once the block ends, whether it
 * succeeds or fails.
 */
package com.vellalix.pruviteveryday.ui.profile

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

private suspend fun ProfileFragment.ProfileViewModel.loadDataCoroutine() {
    try {
        // The fetches run in sequence, so if one throws, the ones after it are skipped.
        getRepository().getStatistics()
        getRepository().getSentInvitations()
        getRepository().getPendingInvitations()
        getRepository().getAccountabilityProfiles()
    } catch (e: Throwable) {
        flError.postValue(e)
    } finally {
        flIsLoading.postValue(false)
    }
}

/** The coroutine block ProfileFragment launches when a reload is due. */
class LoadDataCoroutine(
    private val viewModel: ProfileFragment.ProfileViewModel,
    completion: Continuation<*>?
) : (Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, completion: Any?): Any? =
        suspend { viewModel.loadDataCoroutine() }
            .startCoroutineUninterceptedOrReturn(completion as Continuation<Unit>)
}
