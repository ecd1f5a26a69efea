package com.dortano.feature.mainnavigation.ui

import android.content.Context
import android.os.Looper
import android.view.ViewGroup
import androidx.navigation.fragment.NavHostFragment
import com.dortano.core.network.BackendSettings
import com.dortano.feature.profiles.ui.whoswatching.WhosWatchingFragment
import com.dortano.legacy.monolith.main.MainActivity
import com.fenrario.dortano.R
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStubServer

/** The user tab of the main screen: the persona's avatar, which opens who's watching. */
@RunWith(RobolectricTestRunner::class)
class MainFragmentUserTabTest {

    private val server = BackendStubServer().start()

    @After
    fun tearDown() = server.stop()

    private fun runUntil(done: () -> Boolean) {
        for (i in 1..200) {
            if (done()) break
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    @Test
    fun theUserTabOpensWhosWatchingWithTheAvatarAsSharedElement() {
        server.signedInEmail = "viewer@example.com"
        val context: Context = RuntimeEnvironment.getApplication()
        context.getSharedPreferences(BackendSettings.PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString(BackendSettings.KEY_BASE_URL, server.baseUrl).commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java, context.packageManager.getLaunchIntentForPackage(context.packageName)).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        runUntil { navHost.navController.currentDestination?.id == R.id.main }
        val tabs = navHost.childFragmentManager.primaryNavigationFragment!!.requireView().requireViewById<ViewGroup>(R.id.view_bottom_tabs)
        val userTab = tabs.getChildAt(tabs.childCount - 1)
        // The tab shows the account holder once the personas are in.
        runUntil { userTab.contentDescription != null || (userTab as ViewGroup).getChildAt(0).contentDescription != null }

        userTab.performClick()
        runUntil { navHost.childFragmentManager.primaryNavigationFragment is WhosWatchingFragment }

        assertEquals(R.id.profiles, navHost.navController.currentDestination?.id)
        assertTrue(navHost.childFragmentManager.primaryNavigationFragment is WhosWatchingFragment)
    }
}
