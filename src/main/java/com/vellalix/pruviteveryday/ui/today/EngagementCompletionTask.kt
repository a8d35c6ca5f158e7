/*
 * A suspend function object, run in a coroutine, that sends one check-in for the view model's
 * current engagement and partner id through the view model's repository. When no engagement is
 * set, it returns without doing anything.
 */
package com.vellalix.pruviteveryday.ui.today

import kotlinx.coroutines.CoroutineScope

/**
 * Checks in the view model's copy of the engagement. UserDomainService applies it to today's
 * progress at once and rolls it back if the server refuses; a failure lands in the view model's
 * errors.
 */
class EngagementCompletionTask(
    private val viewModel: DailyEngagementFragment.DailyEngagementViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val engagement = viewModel.engagement ?: return
        try {
            viewModel.getRepository().engagementCheckIn(engagement, viewModel.partnerId)
        } catch (e: Throwable) {
            viewModel.errors.postValue(e)
        }
    }
}
