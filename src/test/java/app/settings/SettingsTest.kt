package app.settings

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.network.Router
import backend.BackendServer
import com.vellalix.pruviteveryday.MainActivity
import com.vellalix.pruviteveryday.ui.settings.SettingsFragment
import domain.application.ApplicationDomainService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The settings screen in the app's activity: its rows come from the configuration's links. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    companion object {
        lateinit var server: BackendServer

        /** Whatever the activity loads goes to the stand-in backend, never to the fixed hosts. */
        @BeforeClass @JvmStatic
        fun start() {
            server = BackendServer.start(0)
            System.setProperty(Router.BACKEND_URL_PROPERTY, server.baseUrl)
        }

        @AfterClass @JvmStatic
        fun stop() = server.stop()
    }

    @Test
    fun rowOpensItsLinkAndTheLabelShowsTheVersion() {
        val links = mapOf("support" to "https://help.example/support",
            "privacy" to "https://help.example/privacy", "terms" to "https://help.example/terms")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        GlobalContext.get().get<ApplicationDomainService>().linksRepository.getLinks().liveData().value = links
        val browser = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } }
        shadowOf(activity.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(links["privacy"])), browser)

        val settings = SettingsFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, settings).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val list = settings._binding.headerText as RecyclerView
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        assertEquals(3, list.adapter!!.itemCount)
        assertTrue((settings._binding.valueText as TextView).text.contains("1.0.0"))

        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(links["privacy"], started.dataString)
    }
}
