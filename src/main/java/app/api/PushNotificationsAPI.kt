/*
 * Registers or removes a subscriber and token pair with a push-notification service using
 * authenticated POST requests. Each method builds a JSON body, updates the router's session, sends
 * a low-priority request through the client, and decodes the reply as a boolean API response. A
 * missing body throws ResponseError, and an error inside the decoded response is rethrown.
 * Otherwise the response's result is returned, and it may be null.
 */
package app.api

import api.responses.BooleanApiResponse
import api.responses.BooleanApiResponse.BooleanApiResponseSerializer
import api.responses.ResponseError
import app.network.ApiClient
import app.network.AuthRequest
import app.network.Router
import app.ui.JsonConfig
import org.json.JSONObject
import java.nio.charset.Charset

class PushNotificationsAPI(
    private val router: Router,
    private val client: ApiClient
) {
    /**
     * The router session is refreshed before the request is built, so this happens ahead of every
     * subscribe call.
     */
    suspend fun subscribeForFirebaseMessages(subscriber: String, token: String): Boolean? {
        JSONObject().apply {
            put("subscriber", subscriber)
            put("token", token)
        }.let { json ->
            router.refreshSession()

            val request = AuthRequest(
                method = AuthRequest.HttpMethod.POST,
                priority = AuthRequest.Priority.LOW,
                url = "https://push.example/Subscriptions/FireBaseSubscription/Subscribe",
                headers = hashMapOf(
                    "Content-Type" to "application/json"
                ),
                data = json.toString().toByteArray(Charset.defaultCharset())
            )

            val response = client.execute(request)

            // A null body becomes an exception, so a null return from this method only means the
            // decoded result itself was null.
            val responseJson = response.body ?: throw ResponseError()

            (JsonConfig.json.decodeFromString(
                BooleanApiResponseSerializer.INSTANCE,
                responseJson.toString()
            ) as BooleanApiResponse).apply {
                // An error reported by the server is thrown unchanged, so the caller sees it as an
                // exception and not as a false result.
                error?.let { throw it }
            }.let {
                return it.result
            }
        }
    }

    /**
     * Works like subscribe, except that it clears the router session instead of refreshing it
     * before sending.
     */
    suspend fun unsubscribeForFirebaseMessages(subscriber: String, token: String): Boolean? {
        JSONObject().apply {
            put("subscriber", subscriber)
            put("token", token)
        }.let { json ->
            router.clearSession()

            val request = AuthRequest(
                method = AuthRequest.HttpMethod.POST,
                priority = AuthRequest.Priority.LOW,
                url = "https://push.example/Subscriptions/FireBaseSubscription/UnSubscribe",
                headers = hashMapOf(
                    "Content-Type" to "application/json"
                ),
                data = json.toString().toByteArray(Charset.defaultCharset())
            )

            client.execute(request).let { response ->
                val responseJson = response.body ?: throw ResponseError()
                (JsonConfig.json.decodeFromString(
                    BooleanApiResponseSerializer.INSTANCE,
                    responseJson.toString()
                ) as BooleanApiResponse).apply {
                    error?.let { throw it }
                }.let {
                    return it.result
                }
            }
        }
    }
}
