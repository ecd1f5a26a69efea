package com.dortano.feature.browse.ui.screens

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.dortano.core.network.BackendSettings
import com.dortano.feature.actionsmenu.ActionsMenuNavigation
import com.dortano.feature.actionsmenu.ActionsMenuNavigationIntent
import com.dortano.feature.browse.ui.screens.browse.BrowseViewModel
import com.dortano.feature.browse.ui.screens.collection.CollectionDetailFragment
import com.dortano.feature.browse.ui.screens.collection.CollectionDetailViewModel
import com.dortano.feature.browse.ui.screens.group.GroupDetailEvent
import com.dortano.feature.browse.ui.screens.group.GroupDetailFragment
import com.dortano.feature.browse.ui.screens.group.GroupDetailViewModel
import com.dortano.feature.mainnavigation.ui.MainFragment
import com.dortano.legacy.monolith.main.MainActivity
import com.fenrario.dortano.R
import com.fenrario.dortano.util.StartedActivities
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import stubs.backend.BackendHandler
import stubs.backend.BackendStubServer

/** The screens a choice in the home tiles' actions menu opens. */
@RunWith(RobolectricTestRunner::class)
class BrowseDetailScreensTest {

    private val server = BackendStubServer().start()

    private val activities = StartedActivities()

    @After
    fun tearDown() {
        activities.endAll()
        server.stop()
    }

    /** Lets the main looper run until [done] (ten seconds at most). */
    private fun runUntil(done: () -> Boolean) {
        for (i in 1..200) {
            if (done()) break
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    /**
     * Starts the app, waits for its home and makes [choice] in the actions menu there, the backend answering in
     * [latencyMillis] from then on; gives the screen shown then.
     */
    private fun chooseOnHome(choice: ActionsMenuNavigationIntent, destination: Int, latencyMillis: Long = 0): Fragment {
        val context: Context = RuntimeEnvironment.getApplication()
        context.getSharedPreferences(BackendSettings.PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString(BackendSettings.KEY_BASE_URL, server.baseUrl).commit()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val activity = activities.build(MainActivity::class.java, launch).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        runUntil { navHost.navController.currentDestination?.id == R.id.main }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val main = navHost.childFragmentManager.primaryNavigationFragment as MainFragment
        val home = main.childFragmentManager.findFragmentByTag("HOME")!!
        // The home's own reads have been answered before the backend slows down.
        val homeViewModel = ViewModelProvider(home)[BrowseViewModel::class.java]
        runUntil { homeViewModel.state.value.rails.isNotEmpty() }

        server.latencyMillis = latencyMillis
        home.childFragmentManager.setFragmentResult(ActionsMenuNavigation.REQUEST_KEY, choice.toBundle())
        runUntil { navHost.navController.currentDestination?.id == destination }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        assertEquals(destination, navHost.navController.currentDestination?.id)
        return navHost.childFragmentManager.primaryNavigationFragment!!
    }

    /** The texts [fragment]'s compose content shows once drawn. */
    private fun texts(fragment: Fragment): List<String> {
        fragment.requireActivity().window.decorView.draw(Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)))
        return ((fragment.requireView() as ViewGroup).getChildAt(0) as ViewRootForTest).semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
    }

    @Test
    fun aGroupChosenOnHomeShowsItLoadingThenItsRailsUnderItsTitle() {
        val group = chooseOnHome(ActionsMenuNavigationIntent.OpenGroup("movies-GB", "home-GB", "movie-1", null), R.id.groupDetail, latencyMillis = 2_000)
        assertEquals(listOf(group.getString(R.string.browse_loading)), texts(group))

        val viewModel = ViewModelProvider(group as GroupDetailFragment)[GroupDetailViewModel::class.java]
        runUntil { !viewModel.state.value.loading }
        assertEquals(listOf("Movies", "Series"), viewModel.state.value.rails.map { it.title })
        // The rails' titles and tiles, then the group's title over them.
        assertEquals(
            listOf("Movies", "The Long Night", "Morning Light", "Series", "Night Shift", "Movies"),
            texts(group),
        )
    }

    @Test
    fun aCollectionChosenOnHomeOpensWithAllItsTiles() {
        val collection = chooseOnHome(
            ActionsMenuNavigationIntent.OpenCollections("collection-home-GB-series", "home-GB", "series-1", null),
            R.id.collectionDetail,
        )

        val viewModel = ViewModelProvider(collection as CollectionDetailFragment)[CollectionDetailViewModel::class.java]
        runUntil { !viewModel.state.value.loading }
        assertEquals("Series", viewModel.state.value.title)
        assertEquals(listOf("Night Shift"), viewModel.state.value.tiles.map { it.title })
        // The collection screen shows them too.
        runUntil { "Night Shift" in texts(collection) }
        assertEquals(true, "Night Shift" in texts(collection))
    }

    @Test
    fun aGroupThatFailedToLoadLoadsAgainOnRetry() {
        val handlers: MutableMap<String, BackendHandler> = ReflectionHelpers.getField(server, "handlers")
        val pages = handlers.getValue("/browse/page/")
        // The group's page fails (home's loads).
        handlers["/browse/page/"] = BackendHandler { request ->
            if (request.path.endsWith("/movies-GB")) 503 to mapOf("error" to "UNAVAILABLE") else pages.handle(request)
        }
        val group = chooseOnHome(ActionsMenuNavigationIntent.OpenGroup("movies-GB", "home-GB", "movie-1", null), R.id.groupDetail)
        val viewModel = ViewModelProvider(group as GroupDetailFragment)[GroupDetailViewModel::class.java]
        runUntil { viewModel.state.value.failed }
        assertEquals(true, viewModel.state.value.failed)

        handlers["/browse/page/"] = pages
        viewModel.emitEvent(GroupDetailEvent.Retry)
        runUntil { viewModel.state.value.rails.isNotEmpty() }
        assertEquals(listOf("Movies", "Series"), viewModel.state.value.rails.map { it.title })
        // The group screen shows them too.
        runUntil { "Night Shift" in texts(group) }
        assertEquals(true, "Night Shift" in texts(group))
    }
}
