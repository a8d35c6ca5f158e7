/*
 * A function object that maps a token to an Interceptor holding that token. Each request then gets
 * a bearer header built from the token's access token.
 */
package quanovio

import app.identity.oauth2.Token
import app.network.AuthRequest
import app.network.auth.Interceptor

/**
 * For a token, an interceptor that adds "Authorization: Bearer <access token>" (none for no token).
 */
class QuanoVioDefaultInterceptor : (Token?) -> Interceptor {
    override fun invoke(token: Token?): Interceptor = object : Interceptor {
        override fun intercept(request: AuthRequest) {
            // The assignment overwrites any Authorization header already on the request.
            token?.let { request.headers["Authorization"] = "Bearer " + it.accessToken }
        }
    }
}
