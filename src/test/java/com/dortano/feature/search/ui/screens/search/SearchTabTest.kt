package com.dortano.feature.search.ui.screens.search

import android.content.Context
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.dortano.core.network.BackendSettings
import com.dortano.feature.mainnavigation.ui.MainFragment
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
class SearchTabTest {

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
    fun theSearchTabOfTheMainScreenSearchesTheBackend() {
        val context = RuntimeEnvironment.getApplication()
        context.getSharedPreferences(BackendSettings.PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString(BackendSettings.KEY_BASE_URL, server.baseUrl).commit()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        waitUntil { navHost.navController.currentDestination?.id == R.id.main }
        val main = navHost.childFragmentManager.primaryNavigationFragment as MainFragment

        main.requireView().requireViewById<View>(R.id.main_tab_search).performClick()
        waitUntil { main.childFragmentManager.findFragmentByTag("SEARCH")?.isResumed == true }
        val search = main.childFragmentManager.findFragmentByTag("SEARCH") as SearchFragment

        val viewModel = ViewModelProvider(search)[SearchViewModel::class.java]
        viewModel.emitEvent(SearchEvent.QueryChanged("light"))
        waitUntil { viewModel.state.value.results.isNotEmpty() }
        assertEquals(listOf("Morning Light"), viewModel.state.value.results.map { it.title })
    }
}
