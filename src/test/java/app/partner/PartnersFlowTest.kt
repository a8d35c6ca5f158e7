package app.partner

import android.app.Application
import android.content.DialogInterface
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import api.auth.ImpersonateUserResourceOwnerFlow
import api.dto.Profile
import app.api.BackendAPI
import app.identity.oauth2.DefaultTokenRefresher
import app.identity.storage.TokenStore
import app.main.ui.AppContextHolder
import app.network.DmoIdentityClient
import app.network.HttpApiClient
import app.network.Router
import app.network.auth.BasicAuthInterceptor
import app.profile.requests.RequestDeclineDialogListener
import app.profile.requests.RequestAcceptDialogListener
import app.profile.requests.SentRequestsFragment
import app.profile.requests.ReceivedRequestsFragment
import app.state.ProfileState
import app.user.UserDataStore
import app.user.UserDomainService
import backend.BackendServer
import com.vellalix.pruviteveryday.R
import com.vellalix.pruviteveryday.ui.partner.SearchFragment
import com.vellalix.pruviteveryday.ui.partner.SearchUsersTask
import com.vellalix.pruviteveryday.ui.partner.SendInvitationTask
import app.partner.ui.OnItemClickListener
import app.partner.ui.PartnerSearchAdapter
import kotlinx.coroutines.launch
import com.vellalix.pruviteveryday.ui.profile.ProfileFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import quanovio.AuthConfig
import quanovio.CredentialsCallback
import quanovio.CredentialsProvider
import quanovio.QuanoVio
import java.io.File
import java.lang.ref.WeakReference

/**
 * The partner screens against the in-process stand-in backend, logged in as Anna (u1): partner Ben
 * (u2), a request received from Cara (u3), Dev (u4) not linked. A plain Application hosts them,
 * with Koin holding just what these screens get.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PartnersFlowTest {
    private lateinit var server: BackendServer
    private lateinit var api: BackendAPI
    private lateinit var uds: UserDomainService

    private class Login(val username: String, val password: String) : CredentialsProvider {
        override fun getCredentials(callback: CredentialsCallback) = callback.onCredentials(username, password)
        override fun reportFailure(e: Throwable) {}
    }

    private fun apiFor(email: String, password: String): BackendAPI {
        val tokenUrl = "https://cloud.example/connect/token"
        val transport = HttpApiClient()
        val basic = BasicAuthInterceptor("dmo-android", "dmo-android-secret")
        val tokens = TokenStore(RuntimeEnvironment.getApplication()).also { it.clear() }
        val quanoVio = QuanoVio(AuthConfig(retryOnAuthError = true, retryFlowOnError = false),
            ImpersonateUserResourceOwnerFlow(tokenUrl, Login(email, password), basic, transport),
            DefaultTokenRefresher(tokenUrl, transport, basic), tokens, transport)
        return BackendAPI(Router("https://api.example"), DmoIdentityClient().apply { _quanoVio = quanoVio })
    }

    @Before
    fun setUp() {
        server = BackendServer.start(0)
        System.setProperty(Router.BACKEND_URL_PROPERTY, server.baseUrl)
        api = apiFor("anna@example.org", "anna-pass")
        AppContextHolder.reference = WeakReference(RuntimeEnvironment.getApplication())
        val dir = File(RuntimeEnvironment.getApplication().filesDir, "store-" + System.nanoTime())
        uds = UserDomainService(api, UserDataStore(dir))
        startKoin { modules(module { single { uds }; single { ProfileState() } }) }
    }

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    /** Runs the main looper until the condition holds (background work posts its results there). */
    private fun idleUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun <F : Fragment> show(fragment: F): F {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(R.style.Theme_Dmo)
        val activity = controller.setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return fragment
    }

    private val noDialog = object : DialogInterface {
        override fun cancel() {}
        override fun dismiss() {}
    }

    private fun profile(id: String) = api.let { runBlocking { it.getTodayProgress() } }.partners.first { it.id == id }

    @Test
    fun profileTabLoadsPartnersAndReceivedRequests() {
        val fragment = show(ProfileFragment())
        idleUntil("profile load") { fragment.getViewModel().flIsLoading.value == false }
        assertEquals(listOf("u2"), fragment.getViewModel().getPartners()!!.map { it.profile.id })
        assertEquals(1, fragment.binding!!.partnersRecyclerView.adapter!!.itemCount)
        assertEquals("1", fragment.binding!!.requestsNumberBadge.text.toString())
        assertFalse((get<ProfileState>()).needsReload)
    }

    @Test
    fun bumpWithOptionTwoSendsItsMessageAndShowsSent() {
        val fragment = show(PartnerTodayFragment())
        fragment.bindItem(profile("u2"))
        idleUntil("partner progress") { fragment.getViewModel().loading.value == false }
        val items = arrayOf("one", RuntimeEnvironment.getApplication().getString(R.string.BumpDialog_Action_option2), "three")
        BumpOptionListener(items, fragment).onClick(noDialog, 1)
        idleUntil("bump") { fragment.getViewModel().bumpState.value == PartnerTodayFragment.BumpState.BUMP_COMPLETED }
        assertEquals(1, server.bumps.size)
        assertEquals("u2", server.bumps[0].getString("receiver"))
        assertEquals(items[1], server.bumps[0].getString("message"))
    }

    @Test
    fun removePartnerConfirmedRemovesItThereAndFromMyList() {
        runBlocking { uds.getAccountabilityProfiles() }
        val fragment = show(PartnerProfileFragment2())
        fragment.bindItem(profile("u2"))
        idleUntil("partner profile") { fragment.getViewModel().loadingLiveData.value == false }
        RemovePartnerListener(fragment).onClick(noDialog, DialogInterface.BUTTON_POSITIVE)
        idleUntil("removal") { uds.cache.invitationMap["u2"] == null && uds.pendingRemoval == null }
        assertFalse(runBlocking { api.getTodayProgress() }.partners.any { it.id == "u2" })
        assertEquals("REMOVED", uds.cache.invitationEvents!!.first { it.profile.id == "u2" }.status.name)
    }

    @Test
    fun acceptingTheReceivedRequestMakesTheSenderAPartner() {
        runBlocking { uds.getPendingInvitations(); uds.getAccountabilityProfiles() }
        val fragment = show(ReceivedRequestsFragment())
        assertEquals(1, fragment.adapter!!.itemCount)
        RequestAcceptDialogListener(fragment, 0, 0).onClick(noDialog, DialogInterface.BUTTON_POSITIVE)
        idleUntil("accept") { fragment.adapter!!.itemCount == 0 }
        assertTrue(runBlocking { api.getAccountabilityProfiles() }.any { it.profile.id == "u3" })
        assertTrue(uds.cache.invitationEvents!!.any { it.profile.id == "u3" })
    }

    @Test
    fun searchThenInviteThenWithdraw() {
        runBlocking { uds.getSentInvitations() }
        // SearchFragment itself needs MainActivity for its subtitle; its view model and tasks run
        // here as the fragment launches them.
        val search = SearchFragment.SearchViewModel()
        launch(SearchUsersTask(search, "Dev", null))
        idleUntil("search") { search.getSearchResults() != null }
        val results = search.getSearchResults()!!
        assertEquals(listOf("u4"), results.map { it.profile.id })
        launch(SendInvitationTask(search, results[0].profile, null))
        idleUntil("invite") { search.getPartnersOrDefault().orEmpty().any { it.id == "u4" } }
        assertTrue(runBlocking { api.getSentInvitations() }.any { it.id == "u4" })
        val adapter = PartnerSearchAdapter(RuntimeEnvironment.getApplication(), results, search.getPartnersOrDefault()!!, emptyList(), OnItemClickListener { })
        val row = adapter.onCreateViewHolder(android.widget.FrameLayout(RuntimeEnvironment.getApplication()), 0)
        adapter.onBindViewHolder(row, 0)
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.AddPartnerScreen_Status_invited), row.binding.lblInvitedByYou.text.toString())

        val sent = show(SentRequestsFragment())
        assertEquals(1, sent.adapter!!.itemCount)
        RequestDeclineDialogListener(sent, 0, 1).onClick(noDialog, DialogInterface.BUTTON_POSITIVE)
        idleUntil("withdraw") { sent.adapter!!.itemCount == 0 }
        assertFalse(runBlocking { api.getSentInvitations() }.any { it.id == "u4" })
    }

    @Suppress("UNCHECKED_CAST")
    private fun launch(block: Any) {
        kotlinx.coroutines.GlobalScope.launch(kotlinx.coroutines.Dispatchers.Default, block = block as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
    }

    private inline fun <reified T : Any> get(): T = org.koin.core.context.GlobalContext.get().get()
}
