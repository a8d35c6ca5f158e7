/*
 * Click listener whose only effect is hiding the today fragment's share popup; the clicked view is
 * ignored.
 */
package callbacks

import android.view.View
import com.vellalix.pruviteveryday.ui.today.TodayFragment

/** "Not now" on the all-done popup: slides it away. */
class NotNowClickListener(private val fragment: TodayFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.hideSharePopup()
    }
}
