package com.vellalix.pruviteveryday

import android.util.Log

class CapabilitiesFetcher constructor(private val viewModel: MainActivity.MainViewModel) {

    suspend fun fetch() {
        // Get our capabilities
        try {
            viewModel.getAccountRepository().getCapabilities()
        } catch (e: Throwable) {
            // Any failure is only logged; fetch itself never throws.
            Log.w("PeD", "Failed to retrieve capabilities: ", e)
        }
    }
}
