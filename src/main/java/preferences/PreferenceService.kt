/*
 * Wraps one stored flag, onBoardingCompleted, in a PreferenceProperty over the app's private
 * preferences file.
 */
package preferences

import android.content.Context
import app.delegates.PreferenceProperty

/**
 * The user's app preferences, kept in SharedPreferences and published through their LiveData;
 * refresh() and getPreferences() load the stored values into it.
 */
class PreferenceService(context: Context) {
    private val onBoarding = PreferenceProperty(
        context.getSharedPreferences("com.vellalix.pruviteveryday", Context.MODE_PRIVATE), "onBoardingCompleted", false
    )

    var onBoardingCompleted: Boolean
        get() = onBoarding.readValue()
        set(value) {
            // The value is persisted and then posted, so a read right after the setter already
            // returns it, while observers update later.
            onBoarding.persist(value)
            onBoarding.state.postValue(value)
        }

    fun refresh() {
        // This uses value= rather than postValue, so refresh() and getPreferences() must run on
        // the main thread.
        onBoarding.state.value = onBoarding.readValue()
    }

    fun getPreferences() = refresh()
}
