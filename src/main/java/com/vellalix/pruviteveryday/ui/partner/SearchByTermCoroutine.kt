package com.vellalix.pruviteveryday.ui.partner

import kotlin.coroutines.Continuation
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

private suspend fun SearchFragment.SearchViewModel.searchByTermCoroutine(term: String) {
    try {
        // A failure goes to errorMessage and leaves the previous results unchanged; a
        // cancellation ends the search.
        searchResults.postValue(repository.search(term))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        errorMessage.postValue(e)
    }
}

/** The coroutine block SearchFragment launches for a submitted query. */
class SearchUsersTask(
    private val viewModel: SearchFragment.SearchViewModel,
    private val term: String,
    completion: Continuation<*>?
) : (Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, completion: Any?): Any? =
        suspend { viewModel.searchByTermCoroutine(term) }
            .startCoroutineUninterceptedOrReturn(completion as Continuation<Unit>)
}
