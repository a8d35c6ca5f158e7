package com.vellalix.pruviteveryday.ui.profile

private suspend fun ProfileFragment.ProfileFragmentViewModel.loadDataCoroutine() {
    // The first failure skips the remaining loads; loading is cleared either way.
    try {
        repository.getStatistics()
        repository.getSentInvitations()
        repository.getPendingInvitations()
        repository.getAccountabilityProfiles()
    } catch (e: Throwable) {
        _errorFlow.value = e
    } finally {
        _loadingFlow.value = false
    }
}
