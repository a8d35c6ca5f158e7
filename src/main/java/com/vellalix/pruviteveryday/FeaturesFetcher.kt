package com.vellalix.pruviteveryday

import android.util.Log

class FeaturesFetcher constructor(private val viewModel: MainActivity.MainViewModel) {

    suspend fun fetch() {
        // Get our features
        try {
            viewModel.getSyncRepository().fetchFeatures()
        } catch (e: Throwable) {
            // Throwable is caught, so a failed features fetch is only logged.
            Log.w("PeD", "Failed to retrieve app features: ", e)
        }
    }
}
