/*
 * Parses a token response. A missing access_token throws JSONException, a missing or empty
 * refresh_token becomes null, and a missing expires_in becomes 0. createdAt truncates, so a read
 * at 3999 ms gives 3.
 */
package app.identity.oauth2

import org.json.JSONObject

/**
 * An OAuth2 token response; createdAt is the local time it was read (seconds), so the token
 * expires at createdAt + expiresIn.
 */
class Token(json: JSONObject) {
    val accessToken: String = json.getString("access_token")
    val refreshToken: String? = json.optString("refresh_token").takeIf { it.isNotEmpty() }
    val expiresIn: Long = json.optLong("expires_in")
    val createdAt: Long = System.currentTimeMillis() / 1000
}
