/*
 * Links the identity client's password flow to the UI. getCredentials stores a one-shot callback
 * in Credentials, and that class's request LiveData tells the screen to show the login form; the
 * form's answer then resumes the waiting flow. Flow failures go to errorState, which
 * State.initialize clears for a new form. authenticate() waits for the identity client to finish,
 * then stores and posts the authenticated flag.
 */
package domain.authentication

import androidx.lifecycle.MutableLiveData
import app.network.DmoIdentityClient
import app.storage.AuthState
import quanovio.CredentialsCallback
import quanovio.CredentialsProvider

/**
 * The login side of QuanoVio: hands the login form's user name and password to the waiting password
 * flow, publishes its failures in errorState, and sets the session flag once a token is had.
 */
class AuthenticationDomainService(
    private val identityClient: Lazy<DmoIdentityClient>,
    private val authState: AuthState
) : CredentialsProvider {

    @JvmField
    val state = State()

    @JvmField
    val errorState = MutableLiveData<Throwable?>(null)

    @JvmField
    val credentialsCallback = Credentials()

    inner class State {
        /** A new login form starts without the last attempt's error. */
        fun initialize() {
            errorState.value = null
        }
    }

    /** The form's entry point while a flow waits for credentials (null otherwise). */
    class Credentials {
        var callback: ((String, String) -> Unit)? = null
            set(value) {
                field = value
                request.postValue(value)
            }

        /** The pending request, observable (SessionService.state): MainActivity shows the login form. */
        @JvmField
        val request = MutableLiveData<((String, String) -> Unit)?>(null)
    }

    override fun getCredentials(callback: CredentialsCallback) {
        // A second request before the first is answered replaces the stored callback, and the
        // earlier one is then never called.
        credentialsCallback.callback = { username, password ->
            // One answer per request: the flow asks again after a failure.
            credentialsCallback.callback = null
            callback.onCredentials(username, password)
        }
    }

    override fun reportFailure(e: Throwable) {
        errorState.postValue(e)
    }

    /** Waits for a valid token (stored refresh token or the login form), then marks the session. */
    suspend fun authenticate() {
        // The identity client is created lazily, on the first authenticate().
        identityClient.value.authenticate()
        // The flag is persisted first and then posted, so the stored value is already set when
        // observers react.
        authState.authenticated.persist(true)
        authState.authenticated.state.postValue(true)
    }
}
