package com.dortano.feature.settings.ui.listwidget

import android.content.Context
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
import com.dortano.legacy.monolith.main.MainActivity
import com.fenrario.dortano.R
import com.fenrario.dortano.util.StartedActivities
import java.time.Duration
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import stubs.backend.BackendHandler
import stubs.backend.BackendStubServer

@RunWith(RobolectricTestRunner::class)
class SettingsListWidgetTest {

    private val server = BackendStubServer().start()

    private val activities = StartedActivities()

    @After
    fun tearDown() {
        activities.endAll()
        server.stop()
    }

    private lateinit var host: NavHostFragment

    private fun nodes(): List<SemanticsNode> {
        fun root(view: View): ViewRootForTest? = view as? ViewRootForTest
            ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        return root(host.childFragmentManager.primaryNavigationFragment!!.requireView())!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
    }

    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    private fun idleUntil(done: () -> Boolean) {
        for (i in 1..200) {
            if (done()) break
            TimeUnit.MILLISECONDS.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    /** The app started on the backend stand-in, its main screen shown. */
    private fun startApp() {
        val context = RuntimeEnvironment.getApplication()
        context.getSharedPreferences(BackendSettings.PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString(BackendSettings.KEY_BASE_URL, server.baseUrl).commit()
        val activity = activities.build(MainActivity::class.java, context.packageManager.getLaunchIntentForPackage(context.packageName)).setup().get()
        host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        idleUntil { host.navController.currentDestination?.id == R.id.main }
    }

    @Test
    fun listShowsTheWidgetsEntriesAndAnEntryOpensItsDetailsPage() {
        startApp()
        // The widget also carries the older "help" list: its helpArticles are the ones listed.
        val handlers: MutableMap<String, BackendHandler> = ReflectionHelpers.getField(server, "handlers")
        val widgets = handlers.getValue("/widgets/")
        handlers["/widgets/"] = BackendHandler { request ->
            widgets.handle(request).let { (status, body) ->
                status to (body as Map<*, *>) + ("help" to mapOf("list" to listOf(mapOf("title" to "Old help", "description" to "Old."))))
            }
        }

        host.navController.navigate(R.id.settingsListWidget, bundleOf("title" to "Help", "slug" to "help"))
        idleUntil { nodes().any { "Playback" in it.texts() } }
        val texts = nodes().flatMap { it.texts() }
        assertTrue("$texts", texts.containsAll(listOf("Help", "Playback", "Downloads")) && "Old help" !in texts)

        nodes().first { "Downloads" in it.texts() }.config[SemanticsActions.OnClick].action!!.invoke()
        idleUntil { "Downloads are kept for 30 days." in nodes().flatMap { it.texts() } }
        assertEquals(R.id.settingsDetails, host.navController.currentDestination?.id)
        assertTrue("Downloads are kept for 30 days." in nodes().flatMap { it.texts() })
    }

    @Test
    fun aListThatFailedToLoadOffersTryAgainWhichListsTheEntriesOnceTheBackendAnswers() {
        startApp()

        val handlers: MutableMap<String, BackendHandler> = ReflectionHelpers.getField(server, "handlers")
        val widgets = handlers.getValue("/widgets/")
        handlers["/widgets/"] = BackendHandler { 503 to mapOf("error" to "UNAVAILABLE") }
        host.navController.navigate(R.id.settingsListWidget, bundleOf("title" to "Help", "slug" to "help"))
        idleUntil { nodes().any { "Try again" in it.texts() } }
        assertEquals(listOf("Back", "Help", "Try again"), nodes().flatMap { it.texts() })

        // The backend answers again: Try again lists the entries, and goes.
        handlers["/widgets/"] = widgets
        nodes().first { "Try again" in it.texts() }.config[SemanticsActions.OnClick].action!!.invoke()
        idleUntil { nodes().any { "Playback" in it.texts() } }
        val texts = nodes().flatMap { it.texts() }
        assertTrue("$texts", texts.containsAll(listOf("Playback", "Downloads")) && "Try again" !in texts)
    }
}
