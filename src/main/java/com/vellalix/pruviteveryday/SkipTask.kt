package com.vellalix.pruviteveryday

import analytics.Analytics
import app.user.UserDomainService

class SkipTask constructor(private val viewModel: MainActivity.MainViewModel, private val skipRequested: Boolean, private val onSkipped: () -> Unit) {
    suspend fun run() {

        val userDomainService = viewModel.scope?.get<UserDomainService>(UserDomainService::class)

        // Update the local profile before the request is sent
        if (userDomainService != null) {
            viewModel.profile?.let {
                if (!skipRequested) {
                    // Decrements skipsUsed only when no skip is requested, e.g. 2 becomes 1.
                    it.skipsUsed--
                }
                it.refresh()
            }
        }

        // Send the skip
        try {
            (userDomainService ?: viewModel.getAccountRepository()).skip(skipRequested)
        } catch (t: Throwable) {
            viewModel.errorLiveData.signalError(t)
            // Returning here keeps onboarding incomplete and skips onSkipped after a failed
            // request.
            return
        }

        // On success record the event and mark onboarding as completed.
        try {
            viewModel.profile?.let {
                // Recorded only on the repository path, never when a domain service exists.
                if ((it.todayProgress?.cycleEnd != null) && (userDomainService == null)) {
                    Analytics.recordEvent("Skip")
                }
            }

            viewModel.getPreferenceRepository().onBoardingCompleted = true

            onSkipped()
        } catch (t: Throwable) {
            viewModel.errorLiveData.signalError(t)
        }
    }
}
