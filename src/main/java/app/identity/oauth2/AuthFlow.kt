/*
 * Suspending call that runs one grant and returns a fresh Token.
 */
package app.identity.oauth2

/**
 * A way to get a new token (password or client credentials grant).
 */
interface AuthFlow {
    suspend fun authenticate(): Token
}
