package com.vellalix.pruviteveryday.ui.partner

import api.dto.Profile

private suspend fun SearchFragment.SearchFragmentViewModel.sendInvitationCoroutine(profile: Profile) {
    // Not caught here, so failures reach the caller.
    repository.sendInvitation(profile)
}
