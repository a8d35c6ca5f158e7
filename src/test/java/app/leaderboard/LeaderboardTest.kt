package app.leaderboard

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import androidx.navigation.Navigator
import androidx.recyclerview.widget.RecyclerView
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

/** The leaderboard page loading its board through UserDomainService and BackendAPI, and a row tap. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LeaderboardTest {
    /** Answers every request with [reply]; a null reply is a network failure. */
    class Client(var reply: String?) : ApiClient {
        val urls = mutableListOf<String>()
        override suspend fun execute(request: AuthRequest): AuthResponse {
            urls += request.url
            return AuthResponse(200, reply ?: throw java.io.IOException("offline"))
        }
    }

    /** Stands in for the fragment navigator: records the destination it is asked to show. */
    @Navigator.Name("fragment")
    class RecordingNavigator : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(this)
        override fun navigate(destination: NavDestination, args: Bundle?, navOptions: NavOptions?, navigatorExtras: Extras?) = destination
    }

    private val board = """{"result":{"personal":[
        {"userId":"u2","displayName":"Ann","avatar":null,"country":"DE","unit":"days","value":9},
        {"userId":"u3","displayName":"Bo","avatar":null,"country":null,"unit":"days","value":4}],"team":[]}}"""
    private lateinit var client: Client

    @Before
    fun setUp() {
        client = Client(board)
        AppContextHolder.reference = WeakReference(RuntimeEnvironment.getApplication())
        val dir = File(RuntimeEnvironment.getApplication().filesDir, "lb")
        stopKoin() // a test that ran the app's Application may have left its Koin running
        startKoin {
            modules(module {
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
    }

    private fun showPage(boardType: Int): LeaderboardFragment {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = LeaderboardFragment().also { it.boardType = boardType }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val deadline = System.currentTimeMillis() + 5000
        while (page.viewModel.let { (it.value as ProfileBaseViewModel).loadingData.value } != false
            && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
        val list = page.binding.requestsList
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return page
    }

    @Test
    fun personalPageListsTheBoardAndARowOpensThatUsersProfile() {
        val page = showPage(2)
        assertTrue(client.urls.single().endsWith("?userId=u1"))
        val list = page.binding.requestsList
        assertEquals(2, list.adapter!!.itemCount)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Ann", row.findViewById<TextView>(R.id.profileName)!!.text.toString())
        assertEquals("9", row.findViewById<TextView>(R.id.streakValue)!!.text.toString())
        assertEquals(View.GONE, page.binding.noResultsLabel.visibility)

        val nav = NavHostController(page.requireContext())
        nav.navigatorProvider.addNavigator(RecordingNavigator())
        nav.setGraph(R.xml.leaderboard_navigation)
        Navigation.setViewNavController(page.requireView(), nav)
        row.performClick()
        assertEquals(R.id.userProfileFragment, nav.currentDestination!!.id)
        val args = UserProfileFragmentArgs.fromBundle(nav.currentBackStackEntry!!.arguments!!)
        assertEquals(UserProfileFragmentArgs("u2", "Ann", null), args)
    }

    @Test
    fun emptyTeamBoardShowsTheLabel() {
        val page = showPage(1)
        assertEquals(0, page.binding.requestsList.adapter!!.itemCount)
        assertEquals(View.VISIBLE, page.binding.noResultsLabel.visibility)
    }

    @Test
    fun failedLoadEndsLoadingWithTheError() {
        client.reply = null
        val page = showPage(2)
        val model = page.viewModel.value as ProfileBaseViewModel
        assertTrue(model.errorData.value is java.io.IOException)
        assertEquals(0, page.binding.requestsList.adapter!!.itemCount)
    }
}
