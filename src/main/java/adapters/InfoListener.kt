/*
 * Info-button callback that MyActionsAdapter calls with the row's position.
 */
package adapters

/** Tap on the info button of a row of the actions list. */
interface InfoListener {
    fun onInfoClick(position: Int)
}
