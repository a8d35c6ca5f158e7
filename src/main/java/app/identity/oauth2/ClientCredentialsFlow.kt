/*
 * Obtains an access token with the OAuth2 client credentials grant. It builds a form-encoded body
 * with grant_type and a fixed scope, lets the injected interceptor add credentials, sends the
 * request through the API client, rejects responses carrying a refresh token, then parses the
 * result into a Token.
 */
package app.identity.oauth2

import android.net.Uri
import app.identity.errors.AuthException
import app.network.ApiClient
import app.network.AuthRequest
import app.network.Charsets
import app.network.auth.Interceptor
import app.ui.AppHelpers

class ClientCredentialsFlow(private val tokenUrl: String,
                            private val interceptor: Interceptor,
                            private val httpClient: ApiClient) : AuthFlow {
    private val scope = "notifications"
    override suspend fun authenticate(): Token {
        val requestParams = Uri.Builder()
            .appendQueryParameter("grant_type", "client_credentials")
            .appendQueryParameter("scope", scope)
        // The builder only joins key=value pairs with &; the built query becomes the POST body,
        // e.g. grant_type=client_credentials&scope=notifications.
        val postRequestPayload = requestParams.build().query
        val request = AuthRequest(
            AuthRequest.HttpMethod.POST,
            AuthRequest.Priority.IMMEDIATE,
            tokenUrl,
            headers = hashMapOf("Content-Type" to "application/x-www-form-urlencoded"),
            postRequestPayload?.toByteArray(Charsets.DEFAULT_CHARSET),
        )
        // The interceptor adds the client credentials to the headers before the request is sent.
        interceptor.intercept(request)
        val response = httpClient.execute(request)
        // A client credentials response must not carry a refresh token
        response.json?.run {
            // The check runs before parsing, so no Token is produced from such a response; a null
            // json skips it.
            if (opt("refresh_token") != null)
                throw AuthException(AuthException.Reason.invalidResponse)
        }
        return AppHelpers.parseTokenResponse(response)
    }
}
