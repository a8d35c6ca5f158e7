/*
 * Suspending refresh grant; scope may be null when the request names none.
 */
package app.identity.oauth2

/**
 * Trades a refresh token for a new token.
 */
interface TokenFetcher {
    suspend fun refresh(refreshToken: String, scope: String?): Token
}
