package com.dortano.legacy.monolith.main

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.dortano.core.deeplinks.DeeplinkNavigation
import com.dortano.core.lifecycle.activity.ActivityLifecycleCallbacksInitializer
import com.dortano.core.network.BackendSettings
import com.dortano.feature.browse.ui.screens.browse.BrowseFragment
import com.dortano.feature.mainnavigation.ui.MainFragment
import com.dortano.feature.pictureinpicture.PictureInPictureIntegration
import com.dortano.legacy.monolith.deeplink.DeeplinkActivity
import com.dortano.legacy.monolith.startup.StartupFragment
import com.fenrario.dortano.R
import com.fenrario.dortano.util.StartedActivities
import dagger.hilt.android.EntryPointAccessors
import android.content.DialogInterface
import android.content.Intent
import androidx.fragment.app.DialogFragment
import commonui.AlertDialog
import localisationdialog.LocalisationUnavailableDialog
import org.junit.After
import org.robolectric.util.ReflectionHelpers
import stubs.backend.BackendHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import stubs.backend.BackendStubServer

@RunWith(RobolectricTestRunner::class)
class MainActivityStartTest {

    private val server = BackendStubServer().start()
    private val activities = StartedActivities()

    @After
    fun tearDown() {
        activities.endAll()
        server.stop()
        // What the app's requests still in flight answer (refused now) lands in this test, not in the next one's set-up.
        repeat(10) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun launchIntent() = RuntimeEnvironment.getApplication().let { context ->
        context.getSharedPreferences(BackendSettings.PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString(BackendSettings.KEY_BASE_URL, server.baseUrl).commit()
        context.packageManager.getLaunchIntentForPackage(context.packageName)!!
    }

    /** The app started on the backend stand-in, once it shows its main screen (ten seconds at most; the backend answers
     * on other threads, the main looper takes the answers). */
    private fun startOnMain(): ActivityController<MainActivity> {
        val controller = activities.build(MainActivity::class.java, launchIntent()).setup()
        val navController = (controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        for (i in 1..200) {
            if (navController.currentDestination?.id == R.id.main) break
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(R.id.main, navController.currentDestination?.id)
        return controller
    }

    @Test
    fun theLauncherIntentReachesTheStartupScreen() {
        val launch = launchIntent()
        // The backend answers after the screen is up, so it is seen loading.
        server.latencyMillis = 2_000

        val activity = activities.build(MainActivity::class.java, launch).setup().get()

        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        assertEquals(R.id.startup, navHost.navController.currentDestination?.id)
        val startup = navHost.childFragmentManager.primaryNavigationFragment as StartupFragment
        assertTrue(startup.requireView().requireViewById<View>(R.id.spinner_loading).visibility == View.VISIBLE)
    }

    @Test
    fun aFinishedStartGoesOnToTheMainScreenShowingHome() {
        val controller = startOnMain()
        val navHost = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

        val main = navHost.childFragmentManager.primaryNavigationFragment as MainFragment
        assertTrue(main.requireView().requireViewById<View>(R.id.main_tab_home).isSelected)
        assertTrue(!main.requireView().requireViewById<View>(R.id.main_tab_search).isSelected)
        // The tab labels read on the black screen: the selected one white, the others grey.
        assertEquals(0xFFFFFFFF.toInt(), main.requireView().requireViewById<TextView>(R.id.main_tab_home).currentTextColor)
        assertEquals(0x99FFFFFF.toInt(), main.requireView().requireViewById<TextView>(R.id.main_tab_search).currentTextColor)
        assertTrue(main.childFragmentManager.findFragmentByTag("HOME") is BrowseFragment)
        // It asks for notifications, which the app declares (Android denies an undeclared permission without asking).
        val declared = controller.get().packageManager.getPackageInfo(controller.get().packageName, PackageManager.GET_PERMISSIONS).requestedPermissions!!
        val request = shadowOf(controller.get()).lastRequestedPermission
        assertTrue(declared.toList().containsAll(request.requestedPermissions.toList()))

        // Turned while the notifications permission is asked: not asked again (Android would answer
        // that at once with nothing, tracked as denied though the user has not answered).
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertNull(shadowOf(controller.get()).lastRequestedPermission)

        // Answered (denied): the next start does not ask again.
        controller.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        val next = startOnMain()
        assertNull(shadowOf(next.get()).lastRequestedPermission)
    }

    @Test
    fun aRecreatedStartupScreenShowsItsFailureDialogOnce() {
        val launch = launchIntent()
        // The localisation service is down (the stand-in's own handler is swapped for a failing one).
        val handlers: MutableMap<String, BackendHandler> = ReflectionHelpers.getField(server, "handlers")
        handlers["/localisation"] = BackendHandler { 503 to mapOf("error" to "UNAVAILABLE") }
        val controller = activities.build(MainActivity::class.java, launch).setup()
        fun startup() = (controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!
        fun dialogs() = startup().childFragmentManager.fragments.filterIsInstance<DialogFragment>()
        // Until the start has stopped (its spinner gone; ten seconds at most).
        fun idle() {
            for (i in 1..200) {
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                if (startup().requireView().requireViewById<View>(R.id.spinner_loading).visibility != View.VISIBLE) break
            }
        }
        idle()
        assertEquals(1, dialogs().size)

        // Turned (the screen is recreated, and starts again): still one dialog.
        controller.recreate()
        idle()
        assertEquals(listOf(LocalisationUnavailableDialog::class.java), dialogs().map { it.javaClass })

        // Retry with the backend gone: the failed dialog, once, also after the screen is recreated.
        server.stop()
        (dialogs().single().dialog as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        controller.recreate()
        idle()
        assertEquals(listOf(AlertDialog.AlertDialogFragment::class.java), dialogs().map { it.javaClass })
    }

    @Test
    fun theRequiredUpdateDialogStaysOnceItHasOpenedTheStore() {
        val launch = launchIntent()
        server.minimumVersion = 2
        val controller = activities.build(MainActivity::class.java, launch).setup()
        fun update() = (controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!.childFragmentManager.findFragmentByTag("forceUpdateTag") as DialogFragment?
        for (i in 1..200) {
            if (update() != null) break
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        shadowOf(Looper.getMainLooper()).idle()

        (update()!!.dialog as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(Intent.ACTION_VIEW, shadowOf(controller.get()).nextStartedActivity.action)
        // Back from the store without updating, the app still asks for the update.
        assertTrue(update()?.dialog?.isShowing == true)
    }

    @Test
    fun backFromTheServiceUnavailableScreenShowsTheStartupAgain() {
        val launch = launchIntent()
        server.territories.remove("GB")
        val controller = activities.build(MainActivity::class.java, launch).setup()
        val navController = (controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        for (i in 1..200) {
            if (navController.currentDestination?.id == R.id.template) break
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        assertEquals(R.id.template, navController.currentDestination?.id)

        // The startup loads again (slowly); until it has, back was taken: the unavailable screen is not shown again at once.
        server.latencyMillis = 2_000
        controller.get().onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.startup, navController.currentDestination?.id)
    }

    @Test
    fun aStartForALinkReturnsWithoutAskingForNotifications() {
        launchIntent()
        val context = RuntimeEnvironment.getApplication()
        // The deeplink screen starts the app for its result; a permission asked then would be answered to no one.
        val controller = activities.build(MainActivity::class.java, MainActivity.createIntent(context, DeeplinkNavigation.Default))
        shadowOf(controller.get()).setCallingActivity(ComponentName(context, DeeplinkActivity::class.java))
        controller.setup()
        for (i in 1..200) {
            if (controller.get().isFinishing) break
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertTrue(controller.get().isFinishing)
        assertEquals(null, shadowOf(controller.get()).lastRequestedPermission)
        // Not a sign-in: dismissed, not completed (RESULT_OK would have the deeplink screen start the app again).
        assertEquals(Activity.RESULT_FIRST_USER, shadowOf(controller.get()).resultCode)
    }

    @Test
    fun leavingTheMainScreenDoesNotGoIntoPictureInPicture() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true)
        // androidx.startup registers the app's activity callbacks once a JVM (its AppInitializer is static):
        // the picture-in-picture one is registered for this test's application too.
        val registered: List<Any> = ReflectionHelpers.getField(app, "mActivityLifecycleCallbacks")
        EntryPointAccessors.fromApplication(app, ActivityLifecycleCallbacksInitializer.ActivityCallbacksProvider::class.java).getCallbacks()
            .filter { it is PictureInPictureIntegration && it !in registered }.forEach(app::registerActivityLifecycleCallbacks)
        val controller = startOnMain()

        controller.userLeaving()
        assertFalse(controller.get().isInPictureInPictureMode)
    }

    @Test
    fun theMainScreenTellsWhenTheConnectionIsLost() {
        val controller = startOnMain()
        val manager = controller.get().getSystemService(ConnectivityManager::class.java)!!
        val network = manager.activeNetwork!!

        shadowOf(manager).networkCallbacks.toList().forEach { it.onLost(network) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(controller.get().getString(R.string.offline_notification), ShadowToast.getTextOfLatestToast())
    }
}
