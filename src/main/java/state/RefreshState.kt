/*
 * Holds one flag a screen checks on resume; it starts true, so the first resume always loads.
 */
package state

/**
 * True while a screen's data must be reloaded on its next resume. The Koin single is the today
 * screen's, set again (with an UpdateDataEvent) when another user's profile is loaded.
 */
class RefreshState {
    @JvmField
    var needsRefresh: Boolean = true
}
