package com.vellalix.pruviteveryday

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import subscription.SubscriptionService

class LogoutTask constructor(private val viewModel: MainActivity.MainViewModel) : suspend (CoroutineScope) -> Unit {

    /** As the Java side launches it: the body of a coroutine; launch supplies the completion. */
    constructor(viewModel: MainActivity.MainViewModel, completion: Continuation<*>?) : this(viewModel)

    override suspend fun invoke(scope: CoroutineScope) = run()

    /**
     * If clearing subscriptions throws, session data stays in place.
     */
    suspend fun run() {
        // First clear our locally stored data.
        (viewModel.subscriptionService.value as SubscriptionService).clearAll()

        // Clear our session data.
        viewModel.getSessionService().clear()
    }
}
