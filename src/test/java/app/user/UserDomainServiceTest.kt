package app.user

import android.os.Looper
import api.auth.ImpersonateUserResourceOwnerFlow
import api.responses.ApiError
import app.api.BackendAPI
import app.identity.oauth2.DefaultTokenRefresher
import app.identity.storage.TokenStore
import app.main.ui.AppContextHolder
import app.network.BackendClientTest
import app.network.DmoIdentityClient
import app.network.HttpApiClient
import app.network.Router
import app.network.auth.BasicAuthInterceptor
import backend.BackendServer
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import quanovio.AuthConfig
import quanovio.QuanoVio
import java.lang.ref.WeakReference

/** UserDomainService with its real UserDataStore and BackendAPI against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UserDomainServiceTest {
    companion object {
        lateinit var server: BackendServer

        @BeforeClass @JvmStatic
        fun start() {
            server = BackendServer.start(0)
            System.setProperty(Router.BACKEND_URL_PROPERTY, server.baseUrl)
        }

        @AfterClass @JvmStatic
        fun stop() = server.stop()
    }

    private fun service(): UserDomainService {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.reference = WeakReference(app)
        val transport = HttpApiClient()
        val basic = BasicAuthInterceptor("dmo-android", "dmo-android-secret")
        val tokenUrl = BackendClientTest.TOKEN_URL
        val qv = QuanoVio(AuthConfig(true, false),
            ImpersonateUserResourceOwnerFlow(tokenUrl, BackendClientTest.Login("anna@example.org", "anna-pass"), basic, transport),
            DefaultTokenRefresher(tokenUrl, transport, basic), TokenStore(app), transport)
        val api = BackendAPI(Router("https://api.example"), DmoIdentityClient().apply { _quanoVio = qv })
        return UserDomainService(api, UserDataStore(app.filesDir))
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun profileTodayAndCheckIn() = runBlocking {
        val uds = service()
        uds.getCurrentUserProfile(); idle()
        assertEquals("u1", uds.store.userId.value)
        uds.getTodayProgress(); idle()
        val today = uds.cache.currentProgress!!
        assertEquals(setOf("u2"), uds.cache.invitationMap.keys)
        assertEquals(33, uds.cache.invitationMap["u2"]!!.progress!!.progress)

        val sleep = today.dailyEngagements.first { it.key == "sleep" }
        uds.engagementCheckIn(sleep, null); idle()
        assertNull(uds.errors.value)
        assertEquals("completed", uds.store.storeLiveData.todayProgress.value!!.dailyEngagements.first { it.key == "sleep" }.status)
        uds.getTodayProgress(); idle()
        assertEquals("completed", uds.cache.currentProgress!!.dailyEngagements.first { it.key == "sleep" }.status)
    }

    @Test
    fun refusedCheckInRollsBack() = runBlocking {
        val uds = service()
        uds.getTodayProgress(); idle()
        val today = uds.cache.currentProgress!!
        val first = today.dailyEngagements.first()
        // An engagement the backend does not know: the check-in is refused and undone.
        val unknown = api.dto.DailyEngagement(31, first.title, "no-such-engagement", "incomplete", first.description, first.validationOptions)
        today.dailyEngagements = today.dailyEngagements + unknown
        uds.engagementCheckIn(unknown, null); idle()
        assertTrue(uds.errors.value is ApiError)
        assertEquals("incomplete", uds.cache.currentProgress!!.dailyEngagements.last().status)
    }
}
