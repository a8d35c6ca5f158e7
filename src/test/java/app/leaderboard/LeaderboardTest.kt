/*
 * Runs LeaderboardFragment in a Robolectric activity with Koin wired to a UserDomainService whose
 * BackendAPI talks to a scripted client instead of the network. Each page is shown by showPage,
 * which waits on the view model's loading flag, then lays out the list so adapter and label state
 * can be checked. The client's reply can be swapped between pages, which lets one test see a
 * failed load after a successful one.
 */
package app.leaderboard

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.api.BackendAPI
import app.data.DataRepository
import app.delegates.PreferenceProperty
import app.main.ui.AppContextHolder
import app.network.ApiClient
import app.network.AuthRequest
import app.network.AuthResponse
import app.network.Router
import app.user.UserDataStore
import app.user.UserDomainService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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

/** The leaderboard page loading its board through UserDomainService and BackendAPI. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LeaderboardTest {
    /** Answers every request with [reply]; a null reply is a network failure. */
    class Client(var reply: String?) : ApiClient {
        override suspend fun execute(request: AuthRequest): AuthResponse {
            // A null reply throws before a response is built, so the caller sees an IOException as
            // from a failed network call.
            return AuthResponse(200, reply ?: throw java.io.IOException("offline"))
        }
    }

    private val board = """{"result":{"personal":[
        {"userId":"u2","displayName":"Ann","avatar":null,"country":"DE","unit":"days","value":9},
        {"userId":"u3","displayName":"Bo","avatar":null,"country":null,"unit":"days","value":4}],"team":[]}}"""
    private lateinit var client: Client

    @Before
    fun setUp() {
        client = Client(board)
        // Points the app's context holder at the test Application, for app code that reads the
        // context through it.
        AppContextHolder.reference = WeakReference(RuntimeEnvironment.getApplication())
        val dir = File(RuntimeEnvironment.getApplication().filesDir, "lb")
        stopKoin() // a test that ran the app's Application may have left its Koin running
        // The preference LiveData cache is static: stores of earlier tests would still observe its user id.
        PreferenceProperty.delegateCache.clear()
        startKoin {
            modules(module {
                // Singles, so every page in a test shares one UserDomainService and one store
                // folder; this is how the second page can show the first page's board.
                single { UserDomainService(BackendAPI(Router("https://api.example"), client), UserDataStore(dir)) }
                single { DataRepository() }
            })
        }
        File(dir, "u1").mkdirs()
        // Signed in as u1: the stores keep their values in that user's folder.
        org.koin.core.context.GlobalContext.get().get<UserDomainService>().store.userId.value = "u1"
    }

    @After
    fun tearDown() {
        stopKoin()
        PreferenceProperty.delegateCache.clear()
    }

    private fun showPage(boardType: Int): LeaderboardFragment {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = LeaderboardFragment().also { it.boardType = boardType }
        // commitNow attaches the fragment synchronously, so its view and view model exist when the
        // loop below reads them.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val deadline = System.currentTimeMillis() + 5000
        // Loops while the flag is null or true, idling the main looper so posted values arrive;
        // after five seconds it gives up and the assertions decide.
        while (page.viewModel.let { (it.value as LeaderboardViewModel).loadingData.value } != false
            && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
        val list = page.binding.requestsList
        // An exact 1080 by 1920 measure and layout, so the list can place its rows as on a screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return page
    }

    /** The empty label and a failed load; the listed board and the row tap go through the app in LeaderboardTabTest. */
    @Test
    fun emptyTeamBoardShowsTheLabelAndAFailedLoadEndsLoadingWithTheError() {
        val page = showPage(1)
        // The team array is empty, so the page lists nothing and shows its empty label.
        assertEquals(0, page.binding.requestsList.adapter!!.itemCount)
        assertEquals(View.VISIBLE, page.binding.noResultsLabel.visibility)

        // Offline: loading ends with the error, and the board stored by the first load stays listed.
        client.reply = null
        val failed = showPage(2)
        assertTrue((failed.viewModel.value as LeaderboardViewModel).errorData.value is java.io.IOException)
        // Two rows, the size of the personal array from the first load.
        assertEquals(2, failed.binding.requestsList.adapter!!.itemCount)
    }
}
