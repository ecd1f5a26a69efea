package com.dortano.legacy.monolith.main

import android.content.Context
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.dortano.core.network.BackendSettings
import com.dortano.legacy.monolith.startup.StartupFragment
import com.fenrario.dortano.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStubServer

@RunWith(RobolectricTestRunner::class)
class MainActivityStartTest {

    private val server = BackendStubServer().start()

    @After
    fun tearDown() = server.stop()

    @Test
    fun theLauncherIntentReachesTheStartupScreen() {
        val context: Context = RuntimeEnvironment.getApplication()
        context.getSharedPreferences(BackendSettings.PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString(BackendSettings.KEY_BASE_URL, server.baseUrl).commit()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        // The backend answers after the screen is up, so it is seen loading.
        server.latencyMillis = 2_000

        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()

        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        assertEquals(R.id.startup, navHost.navController.currentDestination?.id)
        val startup = navHost.childFragmentManager.primaryNavigationFragment as StartupFragment
        assertTrue(startup.requireView().requireViewById<View>(R.id.spinner_loading).visibility == View.VISIBLE)
    }
}
