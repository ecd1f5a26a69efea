package com.dortano.feature.template.ui

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.dortano.core.network.BackendSettings
import com.dortano.legacy.monolith.deeplink.DeeplinkActivity
import com.dortano.legacy.monolith.main.MainActivity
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
import stubs.backend.BackendStubServer

/** The template screen, where the start leads when the service is not offered here. */
@RunWith(RobolectricTestRunner::class)
class TemplateFragmentTest {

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

    private fun nodes(view: View): List<SemanticsNode> = (view as? ViewRootForTest)?.semanticsOwner?.getAllSemanticsNodes(mergingEnabled = true)
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { nodes(g.getChildAt(it)) } }.orEmpty()

    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    @Test
    fun anUnavailableTerritoryShowsServiceUnavailableWhoseButtonStartsAgain() {
        server.territories.remove("GB")
        val context: Context = RuntimeEnvironment.getApplication()
        context.getSharedPreferences(BackendSettings.PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString(BackendSettings.KEY_BASE_URL, server.baseUrl).commit()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val activity = activities.build(MainActivity::class.java, launch).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

        runUntil { (navHost.childFragmentManager.primaryNavigationFragment as? TemplateFragment)?.view?.let { v -> nodes(v).any { "Try again" in it.texts() } } == true }
        val template = navHost.childFragmentManager.primaryNavigationFragment as TemplateFragment
        assertEquals(R.id.template, navHost.navController.currentDestination?.id)
        assertTrue(nodes(template.requireView()).any { "Service unavailable" in it.texts() })

        // Once the service is offered here, the button goes back through the startup to home.
        server.territories.add("GB")
        nodes(template.requireView()).first { "Try again" in it.texts() }.config[SemanticsActions.OnClick].action!!.invoke()
        runUntil { navHost.navController.currentDestination?.id == R.id.main }
        assertEquals(R.id.main, navHost.navController.currentDestination?.id)
    }

    @Test
    fun aRoadblocksPlansButtonOpensThePlanPickerAndATemplateTheServerLacksOffersARetry() {
        val context: Context = RuntimeEnvironment.getApplication()
        context.getSharedPreferences(BackendSettings.PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString(BackendSettings.KEY_BASE_URL, server.baseUrl).commit()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val activity = activities.build(MainActivity::class.java, launch).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        runUntil { navHost.navController.currentDestination?.id == R.id.main }
        fun texts() = (navHost.childFragmentManager.primaryNavigationFragment as? TemplateFragment)?.view?.let { v -> nodes(v).flatMap { it.texts() } }.orEmpty()

        // An HTML widget is not a template: the page fails and offers to try again.
        navHost.navController.navigate(R.id.template, bundleOf("template" to "LearnMore", "slug" to "terms-of-use"))
        runUntil { activity.getString(R.string.template_retry) in texts() }
        assertTrue(activity.getString(R.string.template_failed) in texts())

        navHost.navController.navigate(R.id.template, bundleOf("template" to "NoAccessRoadblock", "slug" to "no-access-roadblock"))
        runUntil { "See plans" in texts() }
        val template = navHost.childFragmentManager.primaryNavigationFragment as TemplateFragment
        nodes(template.requireView()).first { "See plans" in it.texts() }.config[SemanticsActions.OnClick].action!!.invoke()
        runUntil { navHost.navController.currentDestination?.id == R.id.planPicker }
        assertEquals(R.id.planPicker, navHost.navController.currentDestination?.id)
    }

    @Test
    fun aTemplatesPlayButtonOpensItsLinkThroughTheDeeplinkScreen() {
        val context: Context = RuntimeEnvironment.getApplication()
        context.getSharedPreferences(BackendSettings.PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString(BackendSettings.KEY_BASE_URL, server.baseUrl).commit()
        val activity = activities.build(MainActivity::class.java, context.packageManager.getLaunchIntentForPackage(context.packageName)!!).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        runUntil { navHost.navController.currentDestination?.id == R.id.main }

        navHost.navController.navigate(R.id.template, bundleOf("template" to "Sample", "slug" to "sample"))
        fun view() = (navHost.childFragmentManager.primaryNavigationFragment as? TemplateFragment)?.view
        runUntil { view()?.let { v -> nodes(v).any { "Watch now" in it.texts() } } == true }
        nodes(view()!!).first { "Watch now" in it.texts() }.config[SemanticsActions.OnClick].action!!.invoke()
        // The screens the app started (the notifications permission's request has no component).
        val started = mutableListOf<Intent>()
        runUntil { generateSequence { shadowOf(activity).nextStartedActivity }.forEach(started::add); started.any { it.component != null } }
        val link = started.single { it.component != null }
        assertEquals(DeeplinkActivity::class.java.name, link.component?.className)
        assertEquals("dortano://deeplink?action=PLAY&pvid=short-clip", link.dataString)
    }
}
