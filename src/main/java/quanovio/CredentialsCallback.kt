/*
 * Each instance resumes its continuation with the user name and password as a Pair, in that order.
 */
package quanovio

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Resumes the waiting flow with the user name and password.
 */
class CredentialsCallback(private val continuation: Continuation<Pair<String, String>>) {
    fun onCredentials(username: String, password: String) = continuation.resume(username to password)
}
