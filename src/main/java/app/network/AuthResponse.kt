/*
 * Pairs a status code with the body text, and parses json once, when the object is constructed.
 */
package app.network

import org.json.JSONException
import org.json.JSONObject

/**
 * An HTTP answer as the client hands it back: the status code, the raw body, and the body as a
 * JSON object when it is one (null otherwise).
 */
class AuthResponse(val statusCode: Int, val body: String?) {
    /**
     * A null body gives null. A body that is not a JSON object, such as an array or plain text,
     * also gives null, because the JSONException is caught rather than thrown.
     */
    val json: JSONObject? = body?.let {
        try {
            JSONObject(it)
        } catch (e: JSONException) {
            null
        }
    }
}
