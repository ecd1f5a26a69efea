package com.dortano.legacy.monolith.deeplink

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.dortano.core.network.BackendSettings
import com.dortano.feature.mainnavigation.models.MainNavigationSection
import com.dortano.feature.mainnavigation.ui.MainFragment
import com.dortano.feature.mainnavigation.ui.MainNavigationViewModel
import com.dortano.legacy.monolith.main.ImmersiveOffersDestination
import com.dortano.legacy.monolith.main.MainActivity
import com.dortano.legacy.monolith.main.MainActivityDestinations
import com.fenrario.dortano.R
import com.fenrario.dortano.util.StartedActivities
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStubServer

@RunWith(RobolectricTestRunner::class)
class DeeplinkActivityTest {

    private val server = BackendStubServer().start()

    @Before
    fun setUp() {
        RuntimeEnvironment.getApplication().getSharedPreferences(BackendSettings.PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString(BackendSettings.KEY_BASE_URL, server.baseUrl).commit()
    }

    private val activities = StartedActivities()

    @After
    fun tearDown() {
        activities.endAll()
        server.stop()
    }

    private fun open(link: String, startupResult: Int = Activity.RESULT_FIRST_USER): DeeplinkActivity {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(RuntimeEnvironment.getApplication(), DeeplinkActivity::class.java)
        val activity = activities.build(DeeplinkActivity::class.java, intent).setup().get()
        // The app starts first: the startup screen comes back once the app is ready.
        val startup = shadowOf(activity).nextStartedActivityForResult
        assertEquals(MainActivity::class.java.name, startup.intent.component?.className)
        shadowOf(activity).receiveResult(startup.intent, startupResult, null)
        return activity
    }

    /** The main screen once [activity] shows it (its tabs settled). */
    private fun waitForMain(activity: MainActivity): MainFragment {
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        for (i in 1..200) {
            if ((navHost.childFragmentManager.primaryNavigationFragment as? MainFragment)?.isResumed == true) break
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        return navHost.childFragmentManager.primaryNavigationFragment as MainFragment
    }

    @Test
    fun aBrowseLinkReachesItsSectionOfTheMainScreen() {
        // A channels link opens the channels tab, a search link the search screen, a downloads link the downloads tab.
        listOf(
            "channels" to MainActivityDestinations.Channels,
            "search" to MainActivityDestinations.Search,
            "downloads" to MainActivityDestinations.Downloads,
        ).forEach { (section, screen) ->
            val activity = open("dortano://deeplink?action=BROWSE&section=$section")

            val destination = shadowOf(activity).nextStartedActivity
            assertEquals(MainActivity::class.java.name, destination.component?.className)
            assertEquals(screen, ImmersiveOffersDestination.fromIntent(destination))
            assertTrue(activity.isFinishing)
        }
    }

    @Test
    fun theAccountAndPlanLinksReachTheirScreensOfTheMainScreen() {
        // The account link asks the backend whether someone is signed in first.
        server.accounts["viewer@example.com"] = "secret"
        server.signedInEmail = "viewer@example.com"
        listOf("MY_ACCOUNT" to MainActivityDestinations.MyAccountSettings, "PLAN_PICKER" to MainActivityDestinations.PlanPickerMonthly).forEach { (action, screen) ->
            val activity = open("dortano://deeplink?action=$action")
            // Its destination started, the link's screen finishes.
            for (i in 1..200) {
                if (activity.isFinishing) break
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            }
            assertEquals(screen, ImmersiveOffersDestination.fromIntent(shadowOf(activity).nextStartedActivity))
        }
    }

    @Test
    fun aLinkWithoutItsScreenFallsBackToHome() {
        val activity = open("https://www.example.com/watch/asset/movies/some-film/1234")

        val home = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, home.component?.className)
        assertEquals(null, ImmersiveOffersDestination.fromIntent(home))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aLinkTheAppCannotReadArrivingWhileTheAppRunsOnlyCloses() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("dortano://deeplink?action=NO_SUCH_ACTION"))
            .setClass(RuntimeEnvironment.getApplication(), DeeplinkActivity::class.java)
        // The link's screen opens over the running app's, so it is not its task's root.
        val activity = activities.build(DeeplinkActivity::class.java, intent).apply { shadowOf(get()).setIsTaskRoot(false) }.setup().get()

        assertNull(shadowOf(activity).nextStartedActivity)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aLinkWhoseScreenIsRecreatedWhileTheAppStartsStartsTheAppOnce() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("dortano://deeplink?action=BROWSE&section=channels"))
            .setClass(RuntimeEnvironment.getApplication(), DeeplinkActivity::class.java)
        val controller = activities.build(DeeplinkActivity::class.java, intent).setup()
        val startup = shadowOf(controller.get()).nextStartedActivityForResult

        // The device is turned while the startup shows; the link's screen is made anew under it.
        val activity = controller.recreate().get()
        assertNull(shadowOf(activity).nextStartedActivityForResult)

        shadowOf(activity).receiveResult(startup.intent, Activity.RESULT_FIRST_USER, null)
        assertEquals(MainActivityDestinations.Channels, ImmersiveOffersDestination.fromIntent(shadowOf(activity).nextStartedActivity))
    }

    @Test
    fun aLinkWhoseStartupWasLeftGoesOnOnceTheMainScreenHasStarted() {
        val link = "dortano://deeplink?action=BROWSE&section=channels"
        val main = shadowOf(open(link, Activity.RESULT_CANCELED)).nextStartedActivity
        assertEquals(Uri.parse(link), main.data)

        // The user leaves the app while its startup loads, and comes back once it has loaded.
        server.latencyMillis = 300
        val controller = activities.build(MainActivity::class.java, main).setup().pause().stop()
        for (i in 1..60) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        val activity = controller.start().resume().get()
        waitForMain(activity)
        val started = generateSequence { shadowOf(activity).nextStartedActivity }.toList()
        assertEquals(listOf(Uri.parse(link)), started.filter { it.component?.className == DeeplinkActivity::class.java.name }.map { it.data })
    }

    @Test
    fun aLinkArrivingWhileTheAppRunsOpensItsSectionOnTheNewMainScreen() {
        val context = RuntimeEnvironment.getApplication()
        val running = activities.build(MainActivity::class.java, context.packageManager.getLaunchIntentForPackage(context.packageName)).setup()
        waitForMain(running.get())
        // The link's screen covers the running main screen; the link's task then replaces it.
        running.pause().stop()
        val main = activities.build(MainActivity::class.java, shadowOf(open("dortano://deeplink?action=BROWSE&section=channels")).nextStartedActivity).setup().get()
        running.destroy()

        val mainFragment = waitForMain(main)
        assertEquals(MainNavigationSection.CHANNELS, ViewModelProvider(mainFragment)[MainNavigationViewModel::class.java].state.value.bottomTabsSelection)
        // Only the link's section shows (home, added just before, is hidden under it).
        assertEquals(listOf("CHANNELS"), mainFragment.childFragmentManager.fragments.filter { it.isVisible }.map { it.tag })
    }

    @Test
    fun aLinkFromInsideTheAppGoesOnWithoutStartingTheApp() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("dortano://deeplink?action=BROWSE&section=downloads&origin=Downloads"))
            .setClass(RuntimeEnvironment.getApplication(), DeeplinkActivity::class.java)
        val activity = activities.build(DeeplinkActivity::class.java, intent).setup().get()

        // A link the app made itself (downloads' notification) opens its screen at once: no startup (for a result) first.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(-1, started.requestCode)
        assertEquals(MainActivityDestinations.Downloads, ImmersiveOffersDestination.fromIntent(started.intent))
    }
}
