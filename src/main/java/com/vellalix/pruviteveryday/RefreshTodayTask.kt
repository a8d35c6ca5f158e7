package com.vellalix.pruviteveryday

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * A suspend function value taking a CoroutineScope, so it can be passed directly as a coroutine
 * body; the scope argument is never read.
 */
class RefreshTodayTask constructor(private val viewModel: MainActivity.MainViewModel) : suspend (CoroutineScope) -> Unit {

    /** As the Java side launches it: the body of a coroutine; launch supplies the completion. */
    constructor(viewModel: MainActivity.MainViewModel, completion: Continuation<*>?) : this(viewModel)

    /**
     * Delegates straight to fetch, so calling fetch directly has the same effect.
     */
    override suspend fun invoke(scope: CoroutineScope) = fetch()

    suspend fun fetch() {
        // Get today's progress
        try {
            viewModel.getUserService().getTodayProgress()
        } catch (e: Throwable) {
            // Any failure is only logged, like the other refreshes.
            Log.w("PeD", "Failed to retrieve today's progress: ", e)
        }
    }
}
