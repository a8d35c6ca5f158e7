/*
 * Suspends the caller until the single response to the given request is ready.
 */
package app.network

/**
 * Sends one request and returns its response; the raw transport is HttpApiClient, DmoIdentityClient
 * adds the user headers and the token.
 */
interface ApiClient {
    suspend fun execute(request: AuthRequest): AuthResponse
}
