package callbacks

import androidx.lifecycle.Observer
import com.vellalix.pruviteveryday.ui.streaks.StreaksFragment

/** Rebinds the streaks screen when its mini streaks change. */
class StreakListObserver(private val fragment: StreaksFragment, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        fragment.bindStreakDetails()
    }
}
