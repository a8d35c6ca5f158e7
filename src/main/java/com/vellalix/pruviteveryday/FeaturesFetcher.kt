package com.vellalix.pruviteveryday

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import android.util.Log

class FeaturesFetcher constructor(private val viewModel: MainActivity.MainViewModel) : suspend (CoroutineScope) -> Unit {

    /** As the Java side launches it: the body of a coroutine; launch supplies the completion. */
    constructor(viewModel: MainActivity.MainViewModel, completion: Continuation<*>?) : this(viewModel)

    override suspend fun invoke(scope: CoroutineScope) = fetch()

    suspend fun fetch() {
        // Get our features
        try {
            viewModel.getSyncService().fetchFeatures()
        } catch (e: Throwable) {
            // Throwable is caught, so a failed features fetch is only logged.
            Log.w("PeD", "Failed to retrieve app features: ", e)
        }
    }
}
