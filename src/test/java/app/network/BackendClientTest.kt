/*
 * Builds a QuanoVio client by hand from the impersonation password flow, a token refresher and a
 * cleared token store, then makes one authenticated request through DmoIdentityClient to an
 * in-process backend server. The server starts once per class, and its address is published
 * through the Router's backend URL property.
 */
package app.network

import api.auth.ImpersonateUserResourceOwnerFlow
import app.identity.oauth2.DefaultTokenRefresher
import app.identity.storage.TokenStore
import app.network.auth.BasicAuthInterceptor
import backend.BackendServer
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import quanovio.AuthConfig
import quanovio.CredentialsCallback
import quanovio.CredentialsProvider
import quanovio.QuanoVio

/**
 * A token flow outside the app's Koin paths against the in-process stand-in: the `a[b]` impersonation
 * form of the password grant.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BackendClientTest {
    companion object {
        const val TOKEN_URL = "https://cloud.example/connect/token"
        lateinit var server: BackendServer

        @BeforeClass @JvmStatic
        fun start() {
            // Port 0 lets the server take any free port.
            server = BackendServer.start(0)
            System.setProperty(Router.BACKEND_URL_PROPERTY, server.baseUrl)
        }

        @AfterClass @JvmStatic
        fun stop() = server.stop()
    }

    /** Answers every credentials request with the given login. */
    class Login(val username: String, val password: String) : CredentialsProvider {
        /**
         * Answers synchronously on the calling thread; failures reported back are ignored.
         */
        override fun getCredentials(callback: CredentialsCallback) = callback.onCredentials(username, password)
        override fun reportFailure(e: Throwable) {}
    }

    private val transport = HttpApiClient()
    private val basic = BasicAuthInterceptor("dmo-android", "dmo-android-secret")
    private lateinit var tokenStore: TokenStore

    @Before
    fun setUp() {
        tokenStore = TokenStore(RuntimeEnvironment.getApplication())
        // Cleared before each test, so no refresh token is left and the flow must ask for
        // credentials.
        tokenStore.clear()
    }

    private fun quanoVio(login: Login) = QuanoVio(AuthConfig(retryOnAuthError = true, retryFlowOnError = false),
        ImpersonateUserResourceOwnerFlow(TOKEN_URL, login, basic, transport),
        DefaultTokenRefresher(TOKEN_URL, transport, basic), tokenStore, transport)

    @Test
    fun impersonationGrantsTheOtherUsersToken() = runBlocking {
        // The login names a second user in brackets after the first; the profile returned must be
        // the bracketed user's, id u2.
        val qv = quanoVio(Login("anna@example.org[ben@example.org]", "anna-pass"))
        // _quanoVio is set directly, bypassing Koin, so this request uses only the client built
        // above.
        val client = DmoIdentityClient().apply { _quanoVio = qv }
        val profile = client.execute(AuthRequest(url = "https://api.example/users/profile")).json!!.getJSONObject("result")
        assertEquals("u2", profile.getString("id"))
    }
}
