/*
 * Exchanges a refresh token for a new Token with the refresh_token grant, optionally sending a
 * scope, using the same build, intercept, execute and parse order as the client credentials flow.
 */
package app.identity.oauth2

import android.net.Uri
import app.network.ApiClient
import app.network.AuthRequest
import app.network.auth.Interceptor
import app.ui.AppHelpers
import java.nio.charset.Charset

class DefaultTokenRefresher(
    private val tokenUrl: String,
    private val httpClient: ApiClient,
    private val interceptor: Interceptor) : TokenFetcher {
    override suspend fun refresh(
        refreshToken: String,
        scope: String?): Token {
        val requestParams = Uri.Builder()
            .appendQueryParameter("grant_type", "refresh_token")
            .appendQueryParameter("refresh_token", refreshToken)
        // A null scope sends no scope parameter at all.
        scope?.let {
            requestParams.appendQueryParameter("scope", it)
        }

        //POST
        val postRequestPayload = requestParams.build().encodedQuery
        val request = AuthRequest(
            AuthRequest.HttpMethod.POST,
            AuthRequest.Priority.IMMEDIATE,
            this.tokenUrl,
            headers = hashMapOf("Content-Type" to "application/x-www-form-urlencoded"),
            postRequestPayload?.toByteArray(Charset.defaultCharset()),
        )
        // The interceptor must run before execute so its headers are on the request when sent.
        interceptor.intercept(request)
        val response = httpClient.execute(request)
        return AppHelpers.parseTokenResponse(response)
    }
}
