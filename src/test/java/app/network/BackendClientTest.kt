package app.network

import api.auth.ImpersonateUserResourceOwnerFlow
import app.api.BackendAPI
import app.api.PushNotificationsAPI
import app.identity.errors.AuthException
import app.identity.oauth2.DefaultTokenRefresher
import app.identity.storage.TokenStore
import app.network.auth.BasicAuthInterceptor
import app.main.ui.AppContextHolder
import app.storage.AuthState
import backend.BackendServer
import domain.authentication.AuthenticationDomainService
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.lang.ref.WeakReference
import org.robolectric.annotation.Config
import quanovio.AuthConfig
import quanovio.CredentialsCallback
import quanovio.CredentialsProvider
import quanovio.QuanoVio
import z2.ClientCredentialsFlow

/** The app's client (BackendAPI over DmoIdentityClient + QuanoVio) against the in-process stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BackendClientTest {
    companion object {
        const val TOKEN_URL = "https://cloud.example/connect/token"
        lateinit var server: BackendServer

        @BeforeClass @JvmStatic
        fun start() {
            server = BackendServer.start(0)
            System.setProperty(Router.BACKEND_URL_PROPERTY, server.baseUrl)
        }

        @AfterClass @JvmStatic
        fun stop() = server.stop()
    }

    /** Answers every credentials request with the given login, counting requests and failures. */
    class Login(var username: String, var password: String) : CredentialsProvider {
        var asked = 0
        val failures = mutableListOf<Throwable>()
        override fun getCredentials(callback: CredentialsCallback) { asked++; callback.onCredentials(username, password) }
        override fun reportFailure(e: Throwable) { failures += e }
    }

    private val transport = HttpApiClient()
    private val basic = BasicAuthInterceptor("dmo-android", "dmo-android-secret")
    private val router = Router("https://api.example")
    private lateinit var tokenStore: TokenStore

    @Before
    fun setUp() {
        tokenStore = TokenStore(RuntimeEnvironment.getApplication())
        tokenStore.clear()
    }

    private fun quanoVio(login: Login, retryFlow: Boolean = false) = QuanoVio(
        AuthConfig(retryOnAuthError = true, retryFlowOnError = retryFlow),
        ImpersonateUserResourceOwnerFlow(TOKEN_URL, login, basic, transport),
        DefaultTokenRefresher(TOKEN_URL, transport, basic), tokenStore, transport)

    private fun api(qv: QuanoVio) = BackendAPI(router, DmoIdentityClient().apply { _quanoVio = qv })

    @Test
    fun passwordLoginThenDataAndActionCalls() = runBlocking {
        val login = Login("ben@example.org", "ben-pass")
        val api = api(quanoVio(login))
        val today = api.getTodayProgress()
        assertEquals(1, login.asked)
        assertNotNull("refresh token kept", tokenStore.read())
        assertEquals(listOf("u1"), today.partners.map { it.id })
        val water = today.dailyEngagements.first { it.key == "water" }
        assertEquals("completed", water.status)

        val move = today.dailyEngagements.first { it.key == "move" }
        assertEquals("incomplete", move.status)
        api.checkIn(move, today.bucket?.id)
        val after = api.getTodayProgress()
        assertEquals("completed", after.dailyEngagements.first { it.key == "move" }.status)
        assertEquals(66, after.progress.personal)
        assertEquals(1, login.asked)
    }

    @Test
    fun expiredTokenIsRefreshedOnceAndRequestRetried() = runBlocking {
        val login = Login("anna@example.org", "anna-pass")
        val api = api(quanoVio(login))
        assertTrue(api.getFeatures().leaderboard)
        val firstRefresh = tokenStore.read()
        server.expireAccessTokens()
        // 401 -> the stored refresh token buys a new token -> the call is repeated
        assertEquals("u2", api.getPartnerProfile("u2").id)
        assertEquals(1, login.asked)
        assertNotEquals(firstRefresh, tokenStore.read())

        // After a restart the stored refresh token resumes the session without the form.
        val resumed = Login("nobody", "none")
        assertEquals("Anna", api(quanoVio(resumed)).getPartnerProfile("u1").firstName)
        assertEquals(0, resumed.asked)
    }

    @Test
    fun refusedRefreshTokenFallsBackToTheLoginFlow() = runBlocking {
        tokenStore.store("not-a-refresh-token")
        val login = Login("cara@example.org", "cara-pass")
        assertTrue(api(quanoVio(login)).getPendingInvitations().invitations.isEmpty())
        assertEquals(1, login.asked)
        assertNotEquals("not-a-refresh-token", tokenStore.read())
    }

    @Test
    fun wrongPasswordIsReportedAsAuthException() = runBlocking {
        val login = Login("anna@example.org", "wrong")
        try {
            api(quanoVio(login)).getCapabilities()
            fail("no token without the right password")
        } catch (e: AuthException) {
            assertTrue(login.failures.single() is AuthException)
        }
    }

    @Test
    fun impersonationGrantsTheOtherUsersToken() = runBlocking {
        val qv = quanoVio(Login("anna@example.org[ben@example.org]", "anna-pass"))
        val client = DmoIdentityClient().apply { _quanoVio = qv }
        val profile = client.execute(AuthRequest(url = "https://api.example/users/profile")).json!!.getJSONObject("result")
        assertEquals("u2", profile.getString("id"))
    }

    @Test
    fun loginFormThroughAuthenticationDomainService() = runBlocking {
        AppContextHolder.reference = WeakReference(RuntimeEnvironment.getApplication())
        val client = DmoIdentityClient()
        val auth = AuthenticationDomainService(lazy { client }, AuthState())
        client._quanoVio = QuanoVio(AuthConfig(true, true), ImpersonateUserResourceOwnerFlow(TOKEN_URL, auth, basic, transport),
            DefaultTokenRefresher(TOKEN_URL, transport, basic), tokenStore, transport)
        val session = GlobalScope.async { auth.authenticate() }
        fun answer(user: String, password: String) {
            while (auth.credentialsCallback.callback == null) Thread.sleep(10)
            auth.credentialsCallback.callback!!(user, password)
        }
        answer("anna@example.org", "wrong")
        while (auth.credentialsCallback.callback == null) Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(auth.errorState.value is AuthException)
        answer("anna@example.org", "anna-pass")
        session.await()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, AuthState().authenticated.state.value)
    }

    @Test
    fun pushSubscriptionWithClientCredentials() = runBlocking {
        val qv = QuanoVio(AuthConfig(false, false), ClientCredentialsFlow(TOKEN_URL, basic, transport), null, null, transport)
        val push = PushNotificationsAPI(router, DmoIdentityClient().apply { _quanoVio = qv })
        assertEquals(true, push.subscribeForFirebaseMessages("u1", "fcm-token-1"))
        assertTrue("fcm-token-1" in server.pushSubscriptions["u1"]!!)
        assertEquals(true, push.unsubscribeForFirebaseMessages("u1", "fcm-token-1"))
        assertTrue(server.pushSubscriptions["u1"]!!.isEmpty())
    }
}
