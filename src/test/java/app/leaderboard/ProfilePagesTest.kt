package app.leaderboard

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.api.BackendAPI
import app.data.DataRepository
import app.main.ui.AppContextHolder
import app.network.ApiClient
import app.network.AuthRequest
import app.network.AuthResponse
import app.network.Router
import app.user.UserDataStore
import app.user.UserDomainService
import com.vellalix.pruviteveryday.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.lang.ref.WeakReference

/** The three pages of a user's profile, each loading that user through UserDomainService and BackendAPI. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ProfilePagesTest {
    /** Answers by route with the stand-in's shapes. */
    class Client : ApiClient {
        val urls = mutableListOf<String>()
        override suspend fun execute(request: AuthRequest): AuthResponse {
            urls += request.url
            val u = request.url
            val body = when {
                "engagements/today" in u -> """{"result":{"skips":0,"dailyEngagements":[{"title":"Walk","key":"walk","status":"completed","description":"d","validationOptions":{"questions":[]}}],"partners":[],"progress":{"personal":50,"team":25,"partnersProgress":{}},"bucket":null}}"""
                "streaks" in u -> """{"result":{"personal":{"value":3,"highStreakValue":5,"title":"P","key":"personal","unit":"days","timestamp":null,"avatars":[]},"team":{"value":2,"highStreakValue":4,"title":"T","key":"team","unit":"days","timestamp":null,"avatars":[]},"miniStreaks":[]}}"""
                "profile" in u -> """{"result":{"id":"u2","displayName":"Ann","firstName":"A","lastName":"N","email":"ann@example.org","avatar":null,"currentOperationLevel":{"title":"Level 2","description":"d"},"displayPhone":"123","countryCode":"DE"}}"""
                "statistics" in u -> """{"result":[]}"""
                else -> """{"result":null}"""
            }
            return AuthResponse(200, body)
        }
    }
    lateinit var client: Client

    @Before
    fun setUp() {
        client = Client()
        AppContextHolder.reference = WeakReference(RuntimeEnvironment.getApplication())
        val dir = File(RuntimeEnvironment.getApplication().filesDir, "lb")
        File(dir, "u1").mkdirs()
        stopKoin() // a test that ran the app's Application may have left its Koin running
        startKoin { modules(module {
            single { UserDomainService(BackendAPI(Router("https://api.example"), client), UserDataStore(dir)) }
            single { DataRepository() }
        }) }
        org.koin.core.context.GlobalContext.get().get<UserDomainService>().store.userId.value = "u1"
    }

    @After
    fun tearDown() { stopKoin() }

    /** Shows the page, lets it load user u2 and waits until its loading flag drops. */
    private fun <T : BaseFragment> show(page: T, loading: (T) -> Boolean?): T {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(R.style.Theme_Dmo)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        page.loadProfile("u2", null)
        val deadline = System.currentTimeMillis() + 5000
        while (loading(page) != false && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
        return page
    }

    @Test
    fun detailsPageShowsTheUsersProfile() {
        val page = show(UserProfileFragment2()) { it.getViewModel().loading.value }
        assertEquals(listOf("partners/profile?userId=u2", "statistics?userId=u2"), client.urls.map { it.substringAfter("/v1/") })
        assertEquals("Level 2", page.binding.name.text.toString())
        assertEquals("ann@example.org", page.binding.userData.emailText.text.toString())
    }

    @Test
    fun streakPageShowsTheUsersStreaks() {
        val page = show(LeaderboardStreakFragment()) { it.getViewModel().loadingLiveData.value }
        assertEquals(listOf("streaks?userId=u2"), client.urls.map { it.substringAfter("/v1/") })
        assertEquals("3", (page.findCachedView(R.id.personalStreakInfoDaysCount) as TextView).text.toString())
    }

    @Test
    fun todayPageListsTheUsersEngagements() {
        val page = show(UserTodayFragment()) { it.getViewModel().loading.value }
        assertEquals(listOf("engagements/today?userId=u2"), client.urls.map { it.substringAfter("/v1/") })
        assertEquals(1, page.actionsAdapter.itemCount)
    }
}
