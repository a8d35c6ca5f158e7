/*
 * Attaches a token to each request and executes it through the API client, retrying once after a
 * 401. A mutex serializes token retrieval: an unexpired cached token is reused, otherwise the
 * stored refresh token is exchanged, falling back to the full authentication flow. Obtained tokens
 * are cached in the token field, and their refresh tokens are persisted when a store exists.
 * Config flags choose whether refresh errors fall back to the flow and whether flow failures
 * retry.
 */
package quanovio

import app.identity.errors.AuthException
import app.identity.oauth2.AuthFlow
import app.identity.oauth2.Token
import app.identity.oauth2.TokenFetcher
import app.identity.storage.TokenStore
import app.network.ApiClient
import app.network.AuthRequest
import app.network.AuthResponse
import app.network.auth.Interceptor
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.sync.Mutex
import kotlin.coroutines.cancellation.CancellationException

class QuanoVio(
    private val config: AuthConfig,
    private val tokenSource: AuthFlow,
    private val tokenFetcher: TokenFetcher?,
    private val tokenStore: TokenStore?,
    val apiClient: ApiClient
) {
    @Volatile
    var token: Token? = null

    private val interceptorFor: (Token?) -> Interceptor = QuanoVioDefaultInterceptor()

    private val tokenLock: Mutex = Mutex()

    suspend fun authorizeAndExecute(request: AuthRequest): AuthResponse {
        authorize(request)
        val response = apiClient.execute(request)
        // Any 401 clears only the cached token, so the next authorize refreshes or reruns the
        // flow; the second response is returned whatever its status.
        if (response.statusCode != 401) return response
        storeToken(null)
        authorize(request)
        return apiClient.execute(request)
    }

    suspend fun authorize(request: AuthRequest) {
        val token = getValidToken()
        interceptorFor(token).intercept(request)
    }

    suspend fun getValidToken(): Token? {
        // Held across the whole refresh, so concurrent callers wait and then reuse the token the
        // first caller stored.
        tokenLock.lock()
        try {
            val current = token
            // A token counts as valid until its creation time plus its lifetime (in seconds) has passed.
            return if (current != null && System.currentTimeMillis() / 1000 <= current.createdAt + current.expiresIn) {
                // For example, createdAt 1000 and expiresIn 3600 keep the token valid through
                // second 4600 inclusive.
                current
            } else {
                // The stored refresh token is traded for a new token; if the store is empty or the
                // fetch yields null, the full flow runs.
                val newToken = tokenStore?.read()?.let { GlobalScope.async { fetchToken(it) }.await() }
                    ?: GlobalScope.async { flowAuthenticate() }.await()
                storeToken(newToken)
                newToken
            }
        } finally {
            tokenLock.unlock()
        }
    }

    private suspend fun fetchToken(refreshToken: String): Token? {
        return try {
            tokenFetcher?.refresh(refreshToken, null)?.also { t ->
                storeToken(t)
                t.refreshToken?.also { tokenStore?.store(it) }
            }
        } catch (e: Throwable) {
            // Only an AuthException with retryOnAuthError set clears the store and falls back to
            // the full flow; anything else propagates.
            if (!config.retryOnAuthError || e !is AuthException) throw e
            tokenStore?.clear()
            flowAuthenticate()
        }
    }

    private fun storeToken(token: Token?) {
        this.token = token
        // A null token only clears the cache, and the persisted refresh token stays.
        if (tokenStore == null || token == null) return
        token.refreshToken?.also { tokenStore.store(it) }
    }

    suspend fun flowAuthenticate(): Token? {
        return try {
            tryFlowAuthenticate()
        } catch (e: Throwable) {
            // A cancellation ends the flow; other failures ask for new credentials again.
            if (config.retryFlowOnError && e !is CancellationException) flowAuthenticate() else throw e
        }
    }

    private suspend fun tryFlowAuthenticate(): Token? {
        val newToken = tokenSource.authenticate()
        storeToken(newToken)
        return newToken
    }
}
