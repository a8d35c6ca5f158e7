/*
 * STAND-IN for the app store's billing client (not served here): there is no store on this
 * machine, so no purchase is ever pending and the user stays unpaid.
 */
package billing

/** The purchase token waiting for verification, or null when there is none. */
fun getPendingVerifyPurchase(): String? = null
