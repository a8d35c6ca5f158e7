/*
 * Adds an HTTP Basic Authorization header by Base64-encoding username:password into the request's
 * header map, replacing any earlier value.
 */
package app.network.auth

import android.util.Base64
import app.network.AuthRequest
import app.network.Charsets

class BasicAuthInterceptor(
    private val username: String,
    private val password: String) : Interceptor {
    override fun intercept(request: AuthRequest) {
        //Authorization
        val requestHeaders = request.headers
        val credentials = "$username:$password"
        val bytes = credentials.toByteArray(Charsets.DEFAULT_CHARSET)
        // NO_WRAP keeps the value on one line with no trailing newline.
        val base64 = Base64.encodeToString(bytes, Base64.NO_WRAP)
        val authToken = "Basic $base64"
        requestHeaders["Authorization"] = authToken
    }
}
