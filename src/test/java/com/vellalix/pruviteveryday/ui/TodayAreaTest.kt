package com.vellalix.pruviteveryday.ui

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.CalendarView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import api.auth.ImpersonateUserResourceOwnerFlow
import app.api.BackendAPI
import app.identity.oauth2.DefaultTokenRefresher
import app.identity.storage.TokenStore
import app.network.DmoIdentityClient
import app.network.HttpApiClient
import app.network.Router
import app.network.auth.BasicAuthInterceptor
import app.support.AppUtils
import app.ui.animation.PastDateChangeListener
import app.user.UserDataStore
import app.user.UserDomainService
import backend.BackendServer
import com.vellalix.pruviteveryday.R
import com.vellalix.pruviteveryday.ui.share.TalroNixFragment
import com.vellalix.pruviteveryday.ui.streaks.StreaksFragment
import com.vellalix.pruviteveryday.ui.today.DailyEngagementFragment
import com.vellalix.pruviteveryday.ui.today.EngagementCompletionTask
import com.vellalix.pruviteveryday.ui.today.PastFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenuItem
import quanovio.AuthConfig
import quanovio.CredentialsCallback
import quanovio.CredentialsProvider
import quanovio.QuanoVio
import state.RefreshState
import java.io.File
import java.nio.file.Files
import java.util.Calendar

/**
 * The today/streaks/share screens against the in-process stand-in backend, logged in as the seeded
 * user u1 (three engagements, check-ins on the last days).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TodayAreaTest {
    private lateinit var server: BackendServer
    private lateinit var api: BackendAPI
    private lateinit var storeDir: File
    private lateinit var uds: UserDomainService
    private lateinit var pastUds: UserDomainService

    private object Anna : CredentialsProvider {
        override fun getCredentials(callback: CredentialsCallback) = callback.onCredentials("anna@example.org", "anna-pass")
        override fun reportFailure(e: Throwable) {}
    }

    @Before
    fun setUp() {
        server = BackendServer.start(0)
        System.setProperty(Router.BACKEND_URL_PROPERTY, server.baseUrl)
        val tokenUrl = "https://cloud.example/connect/token"
        val transport = HttpApiClient()
        val basic = BasicAuthInterceptor("dmo-android", "dmo-android-secret")
        val tokens = TokenStore(RuntimeEnvironment.getApplication()).apply { clear() }
        val quanoVio = QuanoVio(AuthConfig(retryOnAuthError = true, retryFlowOnError = false),
            ImpersonateUserResourceOwnerFlow(tokenUrl, Anna, basic, transport),
            DefaultTokenRefresher(tokenUrl, transport, basic), tokens, transport)
        api = BackendAPI(Router("https://api.example"), DmoIdentityClient().apply { _quanoVio = quanoVio })
        storeDir = Files.createTempDirectory("today").toFile()
        uds = UserDomainService(api, UserDataStore(storeDir))
        pastUds = UserDomainService(api, UserDataStore(File(storeDir, "past")))
        runBlocking { uds.getCurrentUserProfile(); pastUds.getCurrentUserProfile() }
        idle()
        startKoin {
            modules(module {
                single { uds }
                factory { RefreshState() }
                scope(named("past_scope_name")) { scoped { pastUds } }
            })
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        runCatching { server.stop() }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(20)
        }
        idle()
        assertTrue("condition not met in time", condition())
    }

    private fun <F : Fragment> host(fragment: F): F {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(R.style.Theme_Dmo)
        controller.setup()
        controller.get().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, fragment).commitNow()
        idle()
        return fragment
    }

    private fun engagement(service: UserDomainService, key: String) =
        service.cache.currentProgress!!.dailyEngagements.first { it.key == key }

    @Test
    fun checkInThroughTheEngagementScreenReachesTheBackend() {
        runBlocking { uds.getTodayProgress() }
        idle()
        val viewModel = DailyEngagementFragment.DailyEngagementViewModel("move", null)
        viewModel.engagement!!.validationOptions.questions[0].answer = "30"

        runBlocking { EngagementCompletionTask(viewModel).invoke(this) }
        idle()
        assertEquals("completed", engagement(uds, "move").status)
        assertTrue(uds.cache.currentProgress!!.progress.personal > 0)

        runBlocking { uds.getTodayProgress() }
        idle()
        assertEquals("the stand-in has the check-in", "completed", engagement(uds, "move").status)
    }

    @Test
    fun refusedCheckInIsRolledBack() {
        runBlocking { uds.getTodayProgress() }
        idle()
        val viewModel = DailyEngagementFragment.DailyEngagementViewModel("water", null)
        server.stop()

        runBlocking { EngagementCompletionTask(viewModel).invoke(this) }
        idle()
        assertEquals("incomplete", engagement(uds, "water").status)
        assertEquals(0, uds.cache.currentProgress!!.progress.personal)
        assertNotNull(uds.errors.value)
    }

    @Test
    fun pickedPastDateIsRequestedInThePastScope() {
        val fragment = host(PastFragment())
        waitFor { fragment.viewModel.loadingLiveData.value == false }
        val yesterday = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -1) }

        PastDateChangeListener(fragment).onSelectedDayChange(
            fragment.requireView().findViewById<CalendarView>(R.id.calendarView)!!,
            yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DAY_OF_MONTH))
        waitFor { fragment.viewModel.loadingLiveData.value == false }

        assertEquals(AppUtils.formatDate(yesterday.time, "yyyy-MM-dd"), pastUds.fmt())
        // u1 did all three engagements yesterday; today's progress stays untouched.
        assertEquals(100, pastUds.cache.currentProgress!!.progress.personal)
        assertNull(uds.cache.currentProgress)
        assertEquals(AppUtils.formatDateLocal(yesterday.time),
            fragment.requireView().findViewById<TextView>(R.id.title)!!.text.toString())
    }

    @Test
    fun streaksLoadIntoTheCards() {
        val fragment = host(StreaksFragment())
        waitFor { fragment.getViewModel().streakLoading.value == false }

        val view = fragment.requireView()
        assertEquals(uds.cache.streak!!.value.toString(),
            view.findViewById<TextView>(R.id.personalStreakInfoDaysCount)!!.text.toString())
        assertEquals(uds.store.storeLiveData.teamStreak.value!!.value.toString(),
            view.findViewById<TextView>(R.id.teamStreakInfoDaysCount)!!.text.toString())
        assertEquals(3, fragment.miniStreaksAdapter.itemCount)

        val label = view.findViewById<TextView>(R.id.teamUpToHighestScoreTextView)!!
        val before = label.text.toString()
        label.performClick()
        assertFalse(before == label.text.toString())
    }

    @Test
    fun calendarSwitchIsKeptInTheStore() {
        val fragment = host(TalroNixFragment())
        waitFor { fragment.shareViewModel.loadingData.value == false }
        val binding = fragment.binding!!
        assertTrue(binding.calendarSwitch.isChecked)

        binding.calendarSwitch.performClick()
        idle()
        assertEquals(View.GONE, binding.daysLayout.visibility)
        val reopened = UserDataStore(storeDir)
        reopened.userId.value = uds.store.userId.value
        idle()
        assertFalse(reopened.talroNixConfiguration.value!!.showCalendar)
    }

    @Test
    fun shareHandsOutThePictureThroughTheFileProvider() {
        val fragment = host(TalroNixFragment())
        waitFor { fragment.shareViewModel.loadingData.value == false }

        assertTrue(fragment.onOptionsItemSelected(RoboMenuItem(R.id.share_menu_item)))

        val chooser = shadowOf(fragment.requireActivity()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("image/png", send.type)
        @Suppress("DEPRECATION")
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", uri.scheme)
        assertEquals("com.vellalix.pruviteveryday.MainActivity.provider", uri.authority)
        assertTrue(uri.toString().endsWith("my%20personal%20streak.png"))
    }
}
