package app.listener

import android.util.SparseArray
import androidx.fragment.app.FragmentManager

/**
 * What a tab reselection works on: the tab hosts' tags by graph id.
 */
class NavTagHolder(
    val graphIdToTagMap: SparseArray<String>,
    val fragmentManager: FragmentManager
)
