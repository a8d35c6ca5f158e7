package com.vellalix.pruviteveryday

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import android.util.Log

class CapabilitiesFetcher constructor(private val viewModel: MainActivity.MainViewModel) : suspend (CoroutineScope) -> Unit {

    /** As the Java side launches it: the body of a coroutine; launch supplies the completion. */
    constructor(viewModel: MainActivity.MainViewModel, completion: Continuation<*>?) : this(viewModel)

    override suspend fun invoke(scope: CoroutineScope) = fetch()

    suspend fun fetch() {
        // Get our capabilities
        try {
            viewModel.getUserService().getCapabilities()
        } catch (e: Throwable) {
            // Any failure is only logged; fetch itself never throws.
            Log.w("PeD", "Failed to retrieve capabilities: ", e)
        }
    }
}
