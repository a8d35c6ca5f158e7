/*
 * Exception classes for token-endpoint failures, all under BaseAuthException so one catch covers
 * them. The message is fixed by the class and its code. For example, ClientException(1) reads
 * "unauthorized_client".
 */
package app.identity.errors

/**
 * Failures of the OAuth2 token endpoint, one class for each group of its error codes; the int
 * names the code within the group.
 */
open class BaseAuthException(message: String) : Exception(message)

/** invalid_grant (a wrong password or a refused refresh token), or an unusable token response. */
class AuthException(val reason: Reason = Reason.invalidGrant) : BaseAuthException(reason.name) {
    /**
     * The message is the Reason's name, so the default gives "invalidGrant".
     */
    enum class Reason { invalidGrant, invalidResponse }
}

/** 0 invalid_client, 1 unauthorized_client. */
class ClientException(val code: Int) : BaseAuthException(if (code == 0) "invalid_client" else "unauthorized_client")

/** 0 invalid_request, 1 unsupported_grant_type. */
class RequestException(val code: Int) : BaseAuthException(if (code == 0) "invalid_request" else "unsupported_grant_type")

class InvalidScopeException(val code: Int) : BaseAuthException("invalid_scope")

/** 1: a 2xx response without a JSON body. */
class ResponseException(val code: Int) : BaseAuthException("invalid_response")
