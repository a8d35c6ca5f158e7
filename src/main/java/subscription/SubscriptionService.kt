/*
 * Keeps one pending purchase string per profile in a private preferences file, keyed by the
 * profile id.
 */
package subscription

import android.content.Context

/**
 * The locally kept subscription data: a store purchase waiting for the backend's verification,
 * per profile. clearAll() forgets it all (logout).
 */
class SubscriptionService(context: Context) {
    private val prefs = context.getSharedPreferences("subscriptions", Context.MODE_PRIVATE)

    fun setVerifyPurchase(profileId: String, purchase: String) {
        // A later purchase for the same profile replaces the earlier one; apply() writes in the
        // background.
        prefs.edit().putString("verifyPurchase_$profileId", purchase).apply()
    }

    fun clearAll() {
        prefs.edit().clear().apply()
    }
}
