/*
 * Describes one request as plain data. headers is a MutableMap so it can be filled after
 * construction, priority defaults to IMMEDIATE, and data is null when there is no body.
 */
package app.network

/**
 * One HTTP request: GETs leave method, headers and data at their defaults; interceptors add headers.
 */
class AuthRequest(
    val method: HttpMethod = HttpMethod.GET,
    val priority: Priority = Priority.IMMEDIATE,
    val url: String,
    val headers: MutableMap<String, String> = mutableMapOf(),
    val data: ByteArray? = null
) {
    /**
     * HttpApiClient sends name as the request method, so each constant must spell an HTTP verb
     * exactly.
     */
    enum class HttpMethod { GET, POST, PUT, DELETE }

    enum class Priority { IMMEDIATE, LOW }
}
