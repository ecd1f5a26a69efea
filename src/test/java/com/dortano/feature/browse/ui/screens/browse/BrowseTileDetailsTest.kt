package com.dortano.feature.browse.ui.screens.browse

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.dortano.core.network.BackendSettings
import com.dortano.feature.mainnavigation.ui.MainFragment
import com.dortano.feature.pdp.ui.PdpDetailsActivity
import com.dortano.legacy.monolith.main.MainActivity
import com.fenrario.dortano.R
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStubServer

@RunWith(RobolectricTestRunner::class)
class BrowseTileDetailsTest {

    private val server = BackendStubServer().start()

    @After
    fun tearDown() = server.stop()

    /** Lets the main looper and the backend's threads run until [done] (ten seconds at most). */
    private fun waitUntil(done: () -> Boolean) {
        for (i in 1..200) {
            if (done()) return
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    @Test
    fun aHomeRailTileClickOpensItsDetailsPage() {
        val context = RuntimeEnvironment.getApplication()
        context.getSharedPreferences(BackendSettings.PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString(BackendSettings.KEY_BASE_URL, server.baseUrl).commit()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        waitUntil { navHost.navController.currentDestination?.id == R.id.main }
        val main = navHost.childFragmentManager.primaryNavigationFragment as MainFragment
        waitUntil { main.childFragmentManager.findFragmentByTag("HOME")?.isResumed == true }
        val home = main.childFragmentManager.findFragmentByTag("HOME") as BrowseFragment
        val viewModel = ViewModelProvider(home)[BrowseViewModel::class.java]
        waitUntil { viewModel.state.value.rails.isNotEmpty() }

        viewModel.emitEvent(BrowseEvent.TileClicked(viewModel.state.value.rails.first().tiles.first { it.title == "The Long Night" }))
        val started = mutableListOf<Intent>()
        waitUntil {
            generateSequence { shadowOf(activity).nextStartedActivity }.forEach(started::add)
            started.any { it.component?.className == PdpDetailsActivity::class.java.name }
        }

        val opened = started.lastOrNull()
        assertEquals(started.toString(), PdpDetailsActivity::class.java.name, opened?.component?.className)
        assertEquals("/movies/the-long-night", opened!!.getStringExtra("routePayload"))
    }
}
