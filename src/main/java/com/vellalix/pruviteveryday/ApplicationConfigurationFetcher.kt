package com.vellalix.pruviteveryday

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import android.util.Log

class ApplicationConfigurationFetcher constructor(private val viewModel: MainActivity.MainViewModel) : suspend (CoroutineScope) -> Unit {

    /** As the Java side launches it: the body of a coroutine; launch supplies the completion. */
    constructor(viewModel: MainActivity.MainViewModel, completion: Continuation<*>?) : this(viewModel)

    override suspend fun invoke(scope: CoroutineScope) = fetch()
    suspend fun fetch() {
        // Get our application configuration
        try {
            viewModel.getSyncService().fetchConfiguration()
        } catch (e: Throwable) {
            // Throwable is caught, so failures are only logged and never reach the caller.
            Log.w("PeD", "Failed to retrieve app configuration: ", e)
        }
    }
}
