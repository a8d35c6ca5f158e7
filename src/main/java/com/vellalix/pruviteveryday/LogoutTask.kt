package com.vellalix.pruviteveryday

class LogoutTask constructor(private val viewModel: MainActivity.MainViewModel) {
    /**
     * If clearing subscriptions throws, session data stays in place.
     */
    suspend fun run() {
        // First clear our locally stored data.
        viewModel.subscriptionRepositoryLazy.value.clearAll()

        // Clear our session data.
        viewModel.getSessionRepository().clear()
    }
}
