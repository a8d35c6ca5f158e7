package com.vellalix.pruviteveryday

class PendingRequestsFetcher constructor(private val viewModel: MainActivity.MainViewModel) {

    suspend fun fetch() {
        try {
            // The result is discarded and any failure is swallowed silently.
            viewModel.getAccountRepository().getPendingInvitations()
        } catch (ex: Throwable) {
            // Failures are ignored.
        }
    }
}
