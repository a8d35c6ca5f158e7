package quanovio

/**
 * retryOnAuthError: a refused refresh token clears the store and runs the flow; retryFlowOnError:
 * a failed flow runs again (waiting for new credentials).
 */
data class AuthConfig(val retryOnAuthError: Boolean, val retryFlowOnError: Boolean)
