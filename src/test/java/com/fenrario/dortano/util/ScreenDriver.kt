package com.fenrario.dortano.util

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
import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.fragment.NavHostFragment
import com.dortano.core.network.BackendSettings
import com.dortano.legacy.monolith.main.MainActivity
import com.fenrario.dortano.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStubServer

/** Drives the app as a user would, under Robolectric, on the backend stand-in [server]. */
class ScreenDriver(private val server: BackendStubServer) {

    val context: Context = RuntimeEnvironment.getApplication()

    /** What this driver starts: the test ends it first in its @After. */
    val activities = StartedActivities()

    /** The app started from its launcher intent, once its main screen shows. */
    fun startOnMain(): MainActivity {
        context.getSharedPreferences(BackendSettings.PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString(BackendSettings.KEY_BASE_URL, server.baseUrl).commit()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val activity = activities.build(MainActivity::class.java, launch).setup().get()
        runUntil { navHost(activity).navController.currentDestination?.id == R.id.main }
        assertEquals(R.id.main, navHost(activity).navController.currentDestination?.id)
        return activity
    }

    fun navHost(activity: MainActivity): NavHostFragment =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    /** Lets the main looper and the backend's threads run until [done] (ten seconds at most). */
    fun runUntil(done: () -> Boolean) {
        for (i in 1..200) {
            if (done()) break
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    /** The texts [view] shows (its Compose nodes, merged as the user reads them), each with its node. */
    fun texts(view: View?): Map<String, SemanticsNode> {
        fun nodes(v: View): List<SemanticsNode> = (v as? ViewRootForTest)?.semanticsOwner?.getAllSemanticsNodes(mergingEnabled = true)
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { nodes(g.getChildAt(it)) } }.orEmpty()
        return view?.let(::nodes).orEmpty().associateBy { it.config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString { t -> t.text } }
    }

    /** Whether [view] shows [text] (alone or among the texts of one clickable element). */
    fun shows(view: View?, text: String): Boolean = texts(view).keys.any { it == text || it.split(", ").contains(text) }

    /** Clicks what shows [text] in [view] (alone or among its texts). */
    fun click(view: View?, text: String) {
        val texts = texts(view)
        val node = texts[text] ?: texts.entries.first { it.key.split(", ").contains(text) }.value
        node.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Types [value] into the text field labelled [label] in [view]. */
    fun type(view: View?, label: String, value: String) {
        texts(view).entries.first { label in it.key }.value.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        shadowOf(Looper.getMainLooper()).idle()
    }
}
