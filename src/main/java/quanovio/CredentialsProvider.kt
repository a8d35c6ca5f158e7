/*
 * The two calls the password flow makes: one to ask for credentials and one to report a failure.
 */
package quanovio

/**
 * Supplies user name and password to the password flow (the login form) and hears of its failures.
 */
interface CredentialsProvider {
    fun getCredentials(callback: CredentialsCallback)

    fun reportFailure(e: Throwable)
}
