package app.ui

import android.util.SparseArray
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import kotlin.jvm.internal.Ref

/**
 * What a tab selection works on: the tab hosts by graph id, the selected and first tab tags and
 * the selected tab's NavController.
 */
class NavSelectionState(
    val fragmentManager: FragmentManager,
    val graphIdToTagMap: SparseArray<String>,
    val selectedItemTag: Ref.ObjectRef<String?>,
    val firstFragmentTag: String,
    val isOnFirstFragment: Ref.BooleanRef,
    val selectedNavController: MutableLiveData<NavController>
)
