package com.vellalix.pruviteveryday

import android.util.Log

class ApplicationConfigurationFetcher constructor(private val viewModel: MainActivity.MainViewModel) {
    suspend fun fetch() {
        // Get our application configuration
        try {
            viewModel.getSyncRepository().fetchConfiguration()
        } catch (e: Throwable) {
            // Throwable is caught, so failures are only logged and never reach the caller.
            Log.w("PeD", "Failed to retrieve app configuration: ", e)
        }
    }
}
