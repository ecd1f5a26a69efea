package com.dortano.feature.actionsmenu

import android.content.Context
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.dortano.core.network.BackendSettings
import com.dortano.feature.browse.ui.screens.browse.BrowseViewModel
import com.dortano.feature.browse.ui.screens.collection.CollectionDetailFragment
import com.dortano.feature.browse.ui.screens.collection.CollectionDetailViewModel
import com.dortano.feature.mainnavigation.ui.MainFragment
import com.dortano.legacy.monolith.main.MainActivity
import com.dortano.ui.clickComposeText
import com.dortano.ui.composeTexts
import com.dortano.ui.longClickComposeText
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

/** A home tile held down: its actions menu, whose choice the home screen follows. */
@RunWith(RobolectricTestRunner::class)
class TileActionsMenuTest {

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

    @Test
    fun aTileHeldDownOffersItsRailsCollectionAndALinkTileWhatItOpens() {
        // The link comes first: its rail ("Link") stands over the movies.
        server.catalogue.add(0, SearchHandler.Item("link-1", "Kids Corner", "LINK", "/groups/kids-GB"))
        val context: Context = RuntimeEnvironment.getApplication()
        context.getSharedPreferences(BackendSettings.PREFERENCES, Context.MODE_PRIVATE).edit().putString(BackendSettings.KEY_BASE_URL, server.baseUrl).commit()
        val activity = activities.build(MainActivity::class.java, context.packageManager.getLaunchIntentForPackage(context.packageName)!!).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        runUntil { navHost.navController.currentDestination?.id == R.id.main }
        val home = (navHost.childFragmentManager.primaryNavigationFragment as MainFragment).childFragmentManager.findFragmentByTag("HOME")!!
        runUntil { ViewModelProvider(home)[BrowseViewModel::class.java].state.value.rails.isNotEmpty() && "Kids Corner" in home.requireView().composeTexts() }

        // A link tile's menu opens its group, or all of its rail.
        assertTrue(home.requireView().longClickComposeText("Kids Corner"))
        runUntil { home.childFragmentManager.fragments.any { it is TileActionsMenuFragment && it.view != null } }
        val linkMenu = home.childFragmentManager.fragments.single { it is TileActionsMenuFragment }
        runUntil { "Close" in linkMenu.requireView().composeTexts() }
        assertEquals(listOf("Kids Corner", "Open", "See all in Link", "Close"), linkMenu.requireView().composeTexts())
        assertTrue(linkMenu.requireView().clickComposeText("Close"))
        runUntil { home.childFragmentManager.fragments.none { it is TileActionsMenuFragment } }

        // A programme's menu has no Open; all of its rail opens the rail's collection.
        assertTrue(home.requireView().longClickComposeText("The Long Night"))
        runUntil { home.childFragmentManager.fragments.any { it is TileActionsMenuFragment && it.view != null } }
        val menu = home.childFragmentManager.fragments.single { it is TileActionsMenuFragment }
        runUntil { "Close" in menu.requireView().composeTexts() }
        assertEquals(listOf("The Long Night", "See all in Movies", "Close"), menu.requireView().composeTexts())
        assertTrue(menu.requireView().clickComposeText("See all in Movies"))
        runUntil { navHost.navController.currentDestination?.id == R.id.collectionDetail }

        val collection = navHost.childFragmentManager.primaryNavigationFragment as CollectionDetailFragment
        val viewModel = ViewModelProvider(collection)[CollectionDetailViewModel::class.java]
        runUntil { !viewModel.state.value.loading }
        assertEquals("Movies" to listOf("The Long Night", "Morning Light"), viewModel.state.value.title to viewModel.state.value.tiles.map { it.title })
        // The collection screen shows them too.
        runUntil { "Morning Light" in collection.requireView().composeTexts() }
        assertTrue(collection.requireView().composeTexts().containsAll(listOf("The Long Night", "Morning Light")))
    }
}
