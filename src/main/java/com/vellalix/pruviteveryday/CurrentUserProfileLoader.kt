package com.vellalix.pruviteveryday

import androidx.lifecycle.viewModelScope
import billing.getPendingVerifyPurchase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CurrentUserProfileLoader constructor(private val viewModel: MainActivity.MainViewModel) {

    suspend fun load() {
        try {
            // Store the old profile so we can compare with the new one, user may have logged into different user
            val oldProfile = viewModel.getAccountRepository().userStore.getProfile().value

            // Fetch the current user profile
            val profile = viewModel.getAccountRepository().getCurrentUserProfile()

            // Reload our preferences only when the profile changed
            if (oldProfile != profile) {
                // Preferences load on the main thread, and load waits for them before continuing.
                withContext(Dispatchers.Main) {
                    viewModel.getPreferenceRepository().getPreferences()
                }

                // Get our capabilities
                viewModel.viewModelScope.launch(Dispatchers.Default) {
                    // Launched without waiting, so load can return before capabilities arrive.
                    CapabilitiesFetcher(viewModel).fetch()
                }
            }

            // If a purchase is still waiting for verification, store it for this profile
            getPendingVerifyPurchase()?.let {
                // Runs whether or not the profile changed; failures go to the same error signal.
                viewModel.subscriptionRepositoryLazy.value.setVerifyPurchase(profile.id, it)
            }
        } catch (e: Throwable) {
            // Notify about the error.
            viewModel.getAccountRepository().errors.signalError(e)
        }
    }
}
