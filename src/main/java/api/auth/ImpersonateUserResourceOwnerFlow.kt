/*
 * Obtains an OAuth2 token with the password grant against one token URL, optionally in two steps
 * for user impersonation. Credentials arrive through a callback that is bridged into a coroutine.
 * Both request builders share the scope, the interceptor and the transport, and every request is
 * form-encoded and passed to the interceptor before it is executed. The impersonation step needs
 * an access token from an earlier plain login.
 */
package api.auth

import android.net.Uri
import app.identity.oauth2.Token
import app.network.ApiClient
import app.network.AuthRequest
import app.network.auth.Interceptor
import app.ui.AppHelpers
import quanovio.CredentialsCallback
import quanovio.CredentialsProvider
import app.identity.oauth2.AuthFlow
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
Resource owner password flow that can also impersonate a user.
A username of the form "user[impersonated]" first authenticates as "user"
and then requests a token for "impersonated"; on failure it falls back
to the plain flow with the credentials as given.
 */
class ImpersonateUserResourceOwnerFlow(private val tokenUrl:String, private val credentialsProvider: CredentialsProvider,
                                       private val requestInterceptor: Interceptor,
                                       private val transport: ApiClient) : AuthFlow {
    private val scope: String = "openid offline_access dmo"

    override suspend fun authenticate():Token {
        // Bridges the callback API into a suspend call; anything getCredentials throws
        // synchronously resumes the coroutine with that exception instead of leaving it suspended.
        val credentials =  suspendCoroutine { cont ->
            try {
                credentialsProvider.getCredentials(CredentialsCallback(cont))
            } catch (t: Throwable) {
                cont.resumeWithException(t)
            }
        }
        val credentialEmail = credentials.first; val credentialPassword = credentials.second
        val openingIndex =   credentialEmail.indexOf("[")
        val closingIndex =   credentialEmail.indexOf("]")
        val hasBracketedSuffix = (openingIndex >= 1) && (openingIndex < closingIndex) && (credentialEmail.length == closingIndex + 1)
        val userName =  if(hasBracketedSuffix)credentialEmail.substring(0,openingIndex) else null
        val impersonateUser =  if(hasBracketedSuffix)credentialEmail.substring(openingIndex + 1,closingIndex) else null

        // Besides the check, isNullOrEmpty smart-casts userName to String for the call below.
        val isUserNameEmptyOrNull = userName.isNullOrEmpty()
        if(isUserNameEmptyOrNull)return defaultAuthentication(credentialEmail, credentialPassword, scope)

        // "user[]" lands here with an empty name, so the whole string, brackets included, is sent
        // as the username.
        val isImpersonateEmptyOrNull = impersonateUser.isNullOrEmpty()
        if(isImpersonateEmptyOrNull)return defaultAuthentication(credentialEmail, credentialPassword, scope)

        // A failure in either step, including one already reported by defaultAuthentication, falls
        // back to the unsplit credentials.
        return try {
            val defaultAuth = defaultAuthentication(userName, credentialPassword, scope = scope)
            // The first login's access token is passed as "impersonate:<token>" in acr_values, and
            // the same password is sent again.
            impersonateUserAuthentication(credentialPassword, impersonateUser, scope, defaultAuth.accessToken)
        }catch (_: Throwable){
            defaultAuthentication(credentialEmail, credentialPassword, scope)
        }
    }

    /**
     * Failures are reported to the credentials provider and then rethrown, so the caller still
     * sees them.
     */
    private suspend fun defaultAuthentication(credentialUsername:String,credentialPass:String,scope:String):Token{
        return try {
            // The builder's query string serves as the form body, and a missing query becomes an
            // empty body.
            val body =
                Uri.Builder().appendQueryParameter("grant_type", "password")
                    .appendQueryParameter("username", Uri.encode(credentialUsername))
                    .appendQueryParameter("password", Uri.encode(credentialPass))
                    .appendQueryParameter("scope", Uri.encode(scope)).build().query ?: ""
            val request = AuthRequest(AuthRequest.HttpMethod.POST, url = tokenUrl, headers = hashMapOf("Content-Type" to "application/x-www-form-urlencoded"), data = body.toByteArray())
            requestInterceptor.intercept(request)
            val formAuthResponse = transport.execute(request)
            AppHelpers.parseTokenResponse(formAuthResponse)
        }catch (e:Throwable){
            credentialsProvider.reportFailure(e) ; throw e
        }
    }

    /**
     * Unlike defaultAuthentication, this does not report failures to the provider; they reach the
     * fallback in authenticate.
     */
    private suspend fun impersonateUserAuthentication(credentialPass:String,impersonateEmail:String,scope:String,acr:String): Token {
        val body =
            Uri.Builder().appendQueryParameter("grant_type", "password")
                .appendQueryParameter("username", Uri.encode(impersonateEmail))
                .appendQueryParameter("password", Uri.encode(credentialPass))
                .appendQueryParameter("scope", Uri.encode(scope))
                .appendQueryParameter("acr_values","impersonate:${acr}")
                .build().query ?: ""
        val request = AuthRequest(AuthRequest.HttpMethod.POST, url = tokenUrl, headers = hashMapOf("Content-Type" to "application/x-www-form-urlencoded"), data = body.toByteArray())
        requestInterceptor.intercept(request)
        val formAuthResponse = transport.execute(request)
        return AppHelpers.parseTokenResponse(formAuthResponse)
    }
}
