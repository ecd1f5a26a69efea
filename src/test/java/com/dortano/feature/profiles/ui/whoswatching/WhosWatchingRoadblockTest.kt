package com.dortano.feature.profiles.ui.whoswatching

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.NavHostFragment
import com.dortano.core.network.BackendSettings
import com.dortano.feature.template.ui.TemplateFragment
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

@RunWith(RobolectricTestRunner::class)
class WhosWatchingRoadblockTest {

    private val server = BackendStubServer().start()

    @After
    fun tearDown() = server.stop()

    private fun idleUntil(done: () -> Boolean) {
        for (i in 1..200) {
            if (done()) break
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    private fun texts(view: View?): List<String> = (view as? ViewRootForTest)?.semanticsOwner?.getAllSemanticsNodes(mergingEnabled = true)
        ?.flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } }.orEmpty()

    @Test
    fun theNoAccessRoadblockShowsTheWidgetTheConfigNames() {
        val context = RuntimeEnvironment.getApplication()
        context.getSharedPreferences(BackendSettings.PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString(BackendSettings.KEY_BASE_URL, server.baseUrl).commit()
        server.accounts["viewer@example.com"] = "secret"
        server.signedInEmail = "viewer@example.com"
        val activity = Robolectric.buildActivity(MainActivity::class.java, context.packageManager.getLaunchIntentForPackage(context.packageName)).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navController = navHost.navController
        idleUntil { navController.currentDestination?.id.let { it == R.id.main || it == R.id.profiles } }
        if (navController.currentDestination?.id != R.id.profiles) navController.navigate(R.id.profiles)
        idleUntil { navHost.childFragmentManager.primaryNavigationFragment is WhosWatchingFragment }

        (navHost.childFragmentManager.primaryNavigationFragment as WhosWatchingFragment).whosWatchingNavigation.navigateToNoAccessRoadblock()
        fun shown() = texts((navHost.childFragmentManager.primaryNavigationFragment as? TemplateFragment)?.view)
        idleUntil { "See plans" in shown() }

        assertEquals(R.id.template, navController.currentDestination?.id)
        assertTrue(shown().containsAll(listOf("No access roadblock", "See plans", "My account")))
    }
}
