package com.vellalix.pruviteveryday

import app.analytics.Analytics
import app.user.UserDomainService
import kotlinx.coroutines.CoroutineScope

class SkipTask constructor(private val viewModel: MainActivity.MainViewModel, private val skipRequested: Boolean, private val onSkipped: () -> Unit) : suspend (CoroutineScope) -> Unit {

    /** As the Java side launches it: the body of a coroutine. */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {

        // The past day's service while the calendar's scope is open; its skip updates that day's
        // cached progress (and skip count) itself.
        val userDomainService = viewModel.scope?.get<UserDomainService>(UserDomainService::class)

        // Send the skip
        try {
            (userDomainService ?: viewModel.getUserService()).skip(skipRequested)
        } catch (t: Throwable) {
            viewModel.errors.postValue(t)
            // Returning here keeps onboarding incomplete and skips onSkipped after a failed
            // request.
            return
        }

        // On success record the event and mark onboarding as completed.
        try {
            viewModel.getTodayProgress()?.let {
                // Recorded only on the repository path, never when a domain service exists.
                if ((it.bucket?.cycleEnd != null) && (userDomainService == null)) {
                    Analytics.recordEvent("Skip")
                }
            }

            viewModel.getPreferenceService().onBoardingCompleted = true

            onSkipped()
        } catch (t: Throwable) {
            viewModel.errors.postValue(t)
        }
    }
}
