/*
 * Row-tap callback that MyActionsAdapter calls when one was given.
 */
package adapters

/** Tap on a row of the actions list; position indexes the list given to MyActionsAdapter. */
interface ActionListener {
    fun onEngagementClick(position: Int)
}
