package com.dortano.feature.myaccount.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import com.dortano.feature.myaccount.ui.compose.TAG_SETTINGS
import androidx.navigation.fragment.NavHostFragment
import com.dortano.core.network.BackendSettings
import com.dortano.feature.myaccount.ui.model.MyAccountTabOptions
import com.dortano.feature.settings.ui.datasettings.DataSettingsRepository
import com.dortano.legacy.monolith.main.MainActivity
import com.dortano.legacy.monolith.main.MainActivityDestinations
import com.fenrario.dortano.R
import com.fenrario.dortano.util.StartedActivities
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import stubs.backend.BackendHandler
import stubs.backend.BackendStubServer

/** The my account screen, opened from the main screen. */
@RunWith(RobolectricTestRunner::class)
class MyAccountFragmentTest {

    private val server = BackendStubServer().start()
    private val activities = StartedActivities()

    @After
    fun tearDown() {
        activities.endAll()
        server.stop()
    }

    /** Lets the main looper run until [done] (ten seconds at most). */
    private fun runUntil(done: () -> Boolean) {
        for (i in 1..200) {
            if (done()) break
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    /** The Compose nodes [view] shows (merged as the user reads them). */
    private fun nodes(view: View): List<SemanticsNode> = (view as? ViewRootForTest)?.semanticsOwner?.getAllSemanticsNodes(mergingEnabled = true)
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { nodes(g.getChildAt(it)) } }.orEmpty()

    @Test
    fun myAccountPlansShowsTheSignedInAccountWithoutAPlanAndReloadsWhenTheNetworkComesBack() {
        server.signedInEmail = "viewer@example.com"
        val context: Context = RuntimeEnvironment.getApplication()
        context.getSharedPreferences(BackendSettings.PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString(BackendSettings.KEY_BASE_URL, server.baseUrl).commit()
        // The intent an account link opens the app with (DeeplinkDestinations).
        val controller = activities.build(MainActivity::class.java, MainActivity.createIntent(context, destination = MainActivityDestinations.MyAccountPlans)).setup()
        val activity = controller.get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        runUntil { navHost.navController.currentDestination?.id == R.id.myAccount }
        assertEquals(R.id.myAccount, navHost.navController.currentDestination?.id)
        runUntil { navHost.childFragmentManager.primaryNavigationFragment is MyAccountFragment }
        val myAccount = navHost.childFragmentManager.primaryNavigationFragment as MyAccountFragment
        val viewModel = ViewModelProvider(myAccount)[MyAccountViewModel::class.java]
        runUntil { viewModel.state.value.territory != null }

        val state = viewModel.state.value
        assertEquals(MyAccountTabOptions.Plans, state.tab)
        assertEquals("GB", state.territory)
        assertEquals(emptyList<String>(), state.plans)

        // Offline, the screen tells the user; when the network comes back it loads again (the account now has a plan).
        val manager = context.getSystemService(ConnectivityManager::class.java)!!
        val network = manager.activeNetwork!!
        shadowOf(manager).networkCallbacks.forEach { it.onLost(network) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(context.getString(R.string.offline_notification), ShadowToast.getTextOfLatestToast())
        server.entitlements["sports"] = "ACTIVE"
        shadowOf(manager).networkCallbacks.forEach { it.onAvailable(network) }
        runUntil { viewModel.state.value.plans.isNotEmpty() }
        assertEquals(listOf("sports"), viewModel.state.value.plans)

        // The system back goes back to the main screen (the nav host is the activity's default one).
        activity.onBackPressedDispatcher.onBackPressed()
        runUntil { navHost.navController.currentDestination?.id == R.id.main }
        assertEquals(R.id.main, navHost.navController.currentDestination?.id)
        assertEquals(false, activity.isFinishing)

        // Back in the app later, the link's my account does not open again.
        controller.pause().stop().restart().start().resume()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(R.id.main, navHost.navController.currentDestination?.id)
    }

    @Test
    fun myAccountSettingsTabShowsTheSettingsScreenWhoseEntriesOpenTheirPages() {
        val context: Context = RuntimeEnvironment.getApplication()
        context.getSharedPreferences(BackendSettings.PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString(BackendSettings.KEY_BASE_URL, server.baseUrl).commit()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val activity = activities.build(MainActivity::class.java, launch).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        runUntil { navHost.navController.currentDestination?.id == R.id.main }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        activity.mainNavigationDestinationEvents.send(MainActivityDestinations.MyAccountSettings)
        runUntil { (navHost.childFragmentManager.primaryNavigationFragment as? MyAccountFragment)?.childFragmentManager?.findFragmentByTag(TAG_SETTINGS)?.view?.isAttachedToWindow == true }
        val settings = navHost.childFragmentManager.primaryNavigationFragment!!.childFragmentManager.findFragmentByTag(TAG_SETTINGS)!!
        assertEquals("com.dortano.feature.settings.ui.SettingsFragment", settings.javaClass.name)

        nodes(settings.requireView()).first { "Help" in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        runUntil { navHost.navController.currentDestination?.id == R.id.settingsListWidget }
        assertEquals(R.id.settingsListWidget, navHost.navController.currentDestination?.id)

        // Back from the page, my account shows its settings tab again (the settings screen is added anew).
        navHost.navController.popBackStack()
        val settingsShown = { (navHost.childFragmentManager.primaryNavigationFragment as? MyAccountFragment)?.childFragmentManager?.findFragmentByTag(TAG_SETTINGS)?.view?.isAttachedToWindow == true }
        runUntil(settingsShown)
        assertTrue(settingsShown())

        // Its data settings offer the quality caps of the app settings; the one picked is kept.
        val settingsAgain = navHost.childFragmentManager.primaryNavigationFragment!!.childFragmentManager.findFragmentByTag(TAG_SETTINGS)!!
        activity.window.decorView.draw(Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888)))
        nodes(settingsAgain.requireView()).first { "Data settings" in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        runUntil { navHost.navController.currentDestination?.id == R.id.dataSettings }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        activity.window.decorView.draw(Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888)))
        nodes(navHost.childFragmentManager.primaryNavigationFragment!!.requireView()).first { "Low" in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Low", DataSettingsRepository(context).videoQualityCapping)
    }

    @Test
    fun theTabPickedIsShownAgainWhenTheAppIsRestored() {
        val context: Context = RuntimeEnvironment.getApplication()
        context.getSharedPreferences(BackendSettings.PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString(BackendSettings.KEY_BASE_URL, server.baseUrl).commit()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val controller = activities.build(MainActivity::class.java, launch).setup()
        val navHost = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        runUntil { navHost.navController.currentDestination?.id == R.id.main }
        controller.get().mainNavigationDestinationEvents.send(MainActivityDestinations.MyAccountPlans)
        runUntil { navHost.childFragmentManager.primaryNavigationFragment is MyAccountFragment }
        ViewModelProvider(navHost.childFragmentManager.primaryNavigationFragment!!)[MyAccountViewModel::class.java]
            .emitEvent(MyAccountEvent.TabSelected(MyAccountTabOptions.Settings))
        shadowOf(Looper.getMainLooper()).idle()

        // The system ends the app in the background and later brings my account back from its saved state.
        val saved = Bundle()
        controller.saveInstanceState(saved).pause().stop().destroy()
        val restored = activities.build(MainActivity::class.java, launch).setup(saved).get()
        val restoredHost = restored.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        runUntil { restoredHost.childFragmentManager.primaryNavigationFragment is MyAccountFragment }
        val myAccount = restoredHost.childFragmentManager.primaryNavigationFragment!!
        assertEquals(MyAccountTabOptions.Settings, ViewModelProvider(myAccount)[MyAccountViewModel::class.java].state.value.tab)
    }

    @Test
    fun anAccountThatFailedToLoadIsShownUnavailableAndTryAgainLoadsItOnceTheBackendAnswers() {
        server.signedInEmail = "viewer@example.com"
        val handlers: MutableMap<String, BackendHandler> = ReflectionHelpers.getField(server, "handlers")
        val details = handlers.getValue("/account/user-details")
        handlers["/account/user-details"] = BackendHandler { 503 to mapOf("error" to "UNAVAILABLE") }
        val context: Context = RuntimeEnvironment.getApplication()
        context.getSharedPreferences(BackendSettings.PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString(BackendSettings.KEY_BASE_URL, server.baseUrl).commit()
        val activity = activities.build(MainActivity::class.java, MainActivity.createIntent(context, destination = MainActivityDestinations.MyAccountPlans)).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        runUntil { navHost.childFragmentManager.primaryNavigationFragment is MyAccountFragment }
        val myAccount = navHost.childFragmentManager.primaryNavigationFragment as MyAccountFragment
        fun texts() = nodes(myAccount.requireView()).associateBy { it.config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString { t -> t.text } }
        runUntil { "Your account could not be loaded." in texts() }
        assertTrue(texts().keys.toString(), "Your account could not be loaded." in texts())

        // The backend answers again: Try again loads the account, which has no plan.
        handlers["/account/user-details"] = details
        texts().getValue("Try again").config[SemanticsActions.OnClick].action!!.invoke()
        runUntil { "You have no plan yet." in texts() }
        assertEquals("GB", ViewModelProvider(myAccount)[MyAccountViewModel::class.java].state.value.territory)
        assertEquals(false, "Your account could not be loaded." in texts() || "Try again" in texts())
    }
}
