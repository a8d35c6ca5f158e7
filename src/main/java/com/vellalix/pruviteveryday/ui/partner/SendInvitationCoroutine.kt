/*
 * Runs the search view model's sendInvitation for one profile as a coroutine block that
 * SearchFragment launches. invoke starts it on the continuation given at call time and returns its
 * result or the suspension marker.
 */
package com.vellalix.pruviteveryday.ui.partner

import api.dto.Profile
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

private suspend fun SearchFragment.SearchViewModel.sendInvitationCoroutine(profile: Profile) {
    // Nothing is caught here, so a failure propagates to the caller's continuation.
    repository.sendInvitation(profile)
}

/** The coroutine block SearchFragment launches when Send request is tapped. */
class SendInvitationTask(
    private val viewModel: SearchFragment.SearchViewModel,
    private val profile: Profile,
    completion: Continuation<*>?
) : (Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, completion: Any?): Any? =
        suspend { viewModel.sendInvitationCoroutine(profile) }
            .startCoroutineUninterceptedOrReturn(completion as Continuation<Unit>)
}
