package com.vellalix.pruviteveryday

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import subscription.SubscriptionService
import androidx.lifecycle.viewModelScope
import billing.getPendingVerifyPurchase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import events.UpdateDataEvent
import org.greenrobot.eventbus.EventBus
import org.koin.core.component.get
import state.RefreshState

class CurrentUserProfileLoader constructor(private val viewModel: MainActivity.MainViewModel) : suspend (CoroutineScope) -> Unit {

    /** As the Java side launches it: the body of a coroutine; launch supplies the completion. */
    constructor(viewModel: MainActivity.MainViewModel, completion: Continuation<*>?) : this(viewModel)

    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        try {
            // Store the old profile so we can compare with the new one, user may have logged into different user
            val oldProfile = viewModel.getUserService().store.currentUser.value

            // Fetch the current user profile
            val profile = viewModel.getUserService().getCurrentUserProfile()

            // Reload our preferences only when the profile changed
            if (oldProfile != profile) {
                // Preferences load on the main thread, and load waits for them before continuing.
                withContext(Dispatchers.Main) {
                    viewModel.getPreferenceService().getPreferences()
                }

                // Get our capabilities
                viewModel.viewModelScope.launch(Dispatchers.Default) {
                    // Launched without waiting, so load can return before capabilities arrive.
                    CapabilitiesFetcher(viewModel).fetch()
                }

                // Today's progress fetched before the new user's store took over is gone: the today screen loads it again
                viewModel.get<RefreshState>().needsRefresh = true
                EventBus.getDefault().post(UpdateDataEvent())
            }

            // If a purchase is still waiting for verification, store it for this profile
            getPendingVerifyPurchase()?.let {
                // Runs whether or not the profile changed; failures go to the same error signal.
                (viewModel.subscriptionService.value as SubscriptionService).setVerifyPurchase(profile.id, it)
            }
        } catch (e: Throwable) {
            // Notify about the error (MainActivity observes the view model's errors).
            viewModel.errors.postValue(e)
        }
    }
}
