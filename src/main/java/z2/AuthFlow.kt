package z2

import app.identity.oauth2.Token

/**
 * A way to get a new token (password or client credentials grant).
 */
interface AuthFlow {
    suspend fun authenticate(): Token
}
