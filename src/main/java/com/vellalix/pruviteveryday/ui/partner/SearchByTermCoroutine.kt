package com.vellalix.pruviteveryday.ui.partner

private suspend fun SearchFragment.SearchFragmentViewModel.searchByTermCoroutine(term: String) {
    try {
        // A failure goes to _errorFlow and leaves the previous results unchanged.
        _searchResults.value = repository.search(term)
    } catch (e: Throwable) {
        _errorFlow.value = e
    }
}
