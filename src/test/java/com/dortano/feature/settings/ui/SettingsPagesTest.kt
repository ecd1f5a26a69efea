package com.dortano.feature.settings.ui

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
import com.dortano.legacy.monolith.main.MainActivity
import com.fenrario.dortano.R
import com.fenrario.dortano.util.StartedActivities
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsPagesTest {

    private val activities = StartedActivities()

    @After
    fun tearDown() = activities.endAll()

    private val activity = RuntimeEnvironment.getApplication().let { context ->
        activities.build(MainActivity::class.java, context.packageManager.getLaunchIntentForPackage(context.packageName)).setup().get()
    }
    private val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    private fun open(id: Int, vararg args: Pair<String, String>) {
        host.navController.navigate(id, bundleOf(*args))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The semantics nodes the current destination's Compose view shows. */
    private fun nodes(view: View = host.childFragmentManager.primaryNavigationFragment!!.requireView()): List<SemanticsNode> {
        fun root(view: View): ViewRootForTest? = view as? ViewRootForTest
            ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        return root(view)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
    }

    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    private fun texts() = nodes().flatMap { it.texts() }

    @Test
    fun licencesPageListsTheAppsLibrariesAndTheDetailsPageGoesBackToIt() {
        open(R.id.settingsLicenses, "title" to "Licences")
        // Under its title, the licences page lists the libraries the app is built with.
        assertTrue(texts().containsAll(listOf("Licences", "Activity", "androidx.activity:activity:1.9.3", "Apache License 2.0")))

        open(R.id.settingsDetails, "title" to "Privacy", "description" to "What we keep")
        assertTrue(texts().containsAll(listOf("Privacy", "What we keep")))

        val back = activity.getString(R.string.auth_back)
        nodes().first { back in it.texts() }
            .config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.settingsLicenses, host.navController.currentDestination?.id)
    }
}
