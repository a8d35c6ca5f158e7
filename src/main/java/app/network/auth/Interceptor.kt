/*
 * Implementations change the given AuthRequest in place before it is sent, since intercept returns
 * nothing.
 */
package app.network.auth

import app.network.AuthRequest

/**
 * Adds what a request needs (headers) before it is sent.
 */
interface Interceptor {
    fun intercept(request: AuthRequest)
}
