package com.dortano.feature.browse.ui.screens.browse

import android.content.Context
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.dortano.core.network.BackendSettings
import com.dortano.feature.browse.ui.screens.collection.CollectionDetailFragment
import com.dortano.feature.browse.ui.screens.collection.CollectionDetailViewModel
import com.dortano.feature.browse.ui.screens.group.GroupDetailFragment
import com.dortano.feature.browse.ui.screens.group.GroupDetailViewModel
import com.dortano.feature.mainnavigation.ui.MainFragment
import com.dortano.legacy.monolith.main.MainActivity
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
import stubs.backend.BackendStubServer
import stubs.backend.SearchHandler

@RunWith(RobolectricTestRunner::class)
class BrowseTileDetailsTest {

    private val server = BackendStubServer().start()

    private val activities = StartedActivities()

    @After
    fun tearDown() {
        activities.endAll()
        server.stop()
    }

    /** Lets the main looper and the backend's threads run until [done] (ten seconds at most). */
    private fun waitUntil(done: () -> Boolean) {
        for (i in 1..200) {
            if (done()) return
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    private lateinit var navHost: NavHostFragment

    /** Starts the app and gives its home's view model once the rails show. */
    private fun home(): BrowseViewModel {
        val context = RuntimeEnvironment.getApplication()
        context.getSharedPreferences(BackendSettings.PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString(BackendSettings.KEY_BASE_URL, server.baseUrl).commit()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        activity = activities.build(MainActivity::class.java, launch).setup().get()
        navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        waitUntil { navHost.navController.currentDestination?.id == R.id.main }
        val main = navHost.childFragmentManager.primaryNavigationFragment as MainFragment
        waitUntil { main.childFragmentManager.findFragmentByTag("HOME")?.isResumed == true }
        val home = main.childFragmentManager.findFragmentByTag("HOME") as BrowseFragment
        val viewModel = ViewModelProvider(home)[BrowseViewModel::class.java]
        waitUntil { viewModel.state.value.rails.isNotEmpty() }
        return viewModel
    }

    private lateinit var activity: MainActivity

    @Test
    fun aCollectionTileOpensItsCollectionAndALinkTileItsGroup() {
        server.catalogue += SearchHandler.Item("collection-home-GB-series", "All series", "COLLECTION", "/collections/all-series")
        server.catalogue += SearchHandler.Item("link-1", "More movies", "LINK", "/groups/movies-GB")
        val viewModel = home()
        val tiles = viewModel.state.value.rails.flatMap { it.tiles }.associateBy { it.title }

        viewModel.emitEvent(BrowseEvent.TileClicked(tiles.getValue("All series")))
        waitUntil { navHost.navController.currentDestination?.id == R.id.collectionDetail }
        val collection = ViewModelProvider(navHost.childFragmentManager.primaryNavigationFragment as CollectionDetailFragment)[CollectionDetailViewModel::class.java]
        waitUntil { !collection.state.value.loading }
        assertEquals("Series" to listOf("Night Shift"), collection.state.value.title to collection.state.value.tiles.map { it.title })

        navHost.navController.popBackStack()
        waitUntil { navHost.navController.currentDestination?.id == R.id.main }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        viewModel.emitEvent(BrowseEvent.TileClicked(tiles.getValue("More movies")))
        waitUntil { navHost.navController.currentDestination?.id == R.id.groupDetail }
        assertEquals(R.id.groupDetail, navHost.navController.currentDestination?.id)
        val group = ViewModelProvider(navHost.childFragmentManager.primaryNavigationFragment as GroupDetailFragment)[GroupDetailViewModel::class.java]
        waitUntil { !group.state.value.loading }
        assertEquals("Movies", group.state.value.title)
        // The group screen shows its rails too.
        waitUntil { "Night Shift" in navHost.childFragmentManager.primaryNavigationFragment!!.requireView().composeTexts() }
        assertTrue("Night Shift" in navHost.childFragmentManager.primaryNavigationFragment!!.requireView().composeTexts())
    }
}
