package state

/**
 * Koin single shared by the today and streaks screens: true while their data must be reloaded on
 * the next resume. Set again when the app comes back to the foreground or a check-in changes it.
 */
class RefreshState {
    @JvmField
    var needsRefresh: Boolean = true
}
