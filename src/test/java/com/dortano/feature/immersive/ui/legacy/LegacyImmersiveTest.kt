package com.dortano.feature.immersive.ui.legacy

import android.app.AlertDialog
import android.content.Context
import android.os.Looper
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.dortano.core.network.BackendSettings
import com.dortano.legacy.monolith.main.MainActivity
import com.dortano.ui.clickComposeText
import com.dortano.ui.composeTexts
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
import org.robolectric.shadows.ShadowAlertDialog
import stubs.backend.BackendStubServer

/** The legacy immersive (welcome) screen, opened over the main screen: what it offers where the user is. */
@RunWith(RobolectricTestRunner::class)
class LegacyImmersiveTest {

    private val server = BackendStubServer().start()

    private val activities = StartedActivities()

    @After
    fun tearDown() {
        activities.endAll()
        server.stop()
    }

    private fun runUntil(done: () -> Boolean) {
        for (i in 1..200) {
            if (done()) break
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    private fun openLegacyImmersive(beforeOpening: (Context) -> Unit = {}): NavHostFragment {
        val context: Context = RuntimeEnvironment.getApplication()
        context.getSharedPreferences(BackendSettings.PREFERENCES, Context.MODE_PRIVATE).edit().putString(BackendSettings.KEY_BASE_URL, server.baseUrl).commit()
        val activity = activities.build(MainActivity::class.java, context.packageManager.getLaunchIntentForPackage(context.packageName)!!).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        runUntil { navHost.navController.currentDestination?.id == R.id.main }
        beforeOpening(context)
        navHost.navController.navigate(R.id.legacyImmersive)
        return navHost
    }

    @Test
    fun aSignedOutUserWhereTheServiceIsOfferedGoesOnToSignUp() {
        val navHost = openLegacyImmersive()
        runUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        val screen = navHost.childFragmentManager.primaryNavigationFragment as LegacyImmersiveFragment
        val view = screen.requireView()
        assertEquals(
            listOf("Films, series, sport and live channels.", "Watch on all your devices. Cancel any time.", "Got a voucher?"),
            listOf(R.id.txt_description_1, R.id.txt_description_2, R.id.txt_voucher_title).map { view.findViewById<TextView>(it)!!.text.toString() },
        )

        // The buttons wait while the dialog shows.
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        runUntil { "See the offers" in view.composeTexts() }
        assertTrue(view.clickComposeText("Continue"))
        runUntil { navHost.navController.currentDestination?.id == R.id.signUp }
        assertEquals(R.id.signUp, navHost.navController.currentDestination?.id)
    }

    @Test
    fun aTerritoryTheServiceDoesNotServeShowsTheServiceUnavailablePage() {
        val navHost = openLegacyImmersive { context ->
            // The user is now where the service is not offered, and the app asks again where that is.
            server.territories.clear()
            context.getSharedPreferences("localisation", Context.MODE_PRIVATE).edit().clear().commit()
        }
        runUntil { navHost.navController.currentDestination?.id == R.id.template }

        val template = navHost.navController.currentBackStackEntry!!
        assertEquals(R.id.template to "ServiceUnavailable", template.destination.id to template.arguments?.getString("template"))
    }
}
