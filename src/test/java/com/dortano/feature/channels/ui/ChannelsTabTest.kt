package com.dortano.feature.channels.ui

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import com.dortano.player.ui.main.view.PlayerView
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.dortano.core.network.BackendSettings
import com.dortano.feature.mainnavigation.ui.MainFragment
import com.dortano.legacy.monolith.main.MainActivity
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
import com.fenrario.dortano.R as AppR

@RunWith(RobolectricTestRunner::class)
class ChannelsTabTest {

    private val server = BackendStubServer().start()

    @After
    fun tearDown() = server.stop()

    /** Lets the main looper and the backend's threads run until [done] (ten seconds at most). */
    private fun waitUntil(done: () -> Boolean) {
        for (i in 1..100) {
            if (done()) return
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    @Test
    fun theChannelsTabListsTheBackendsChannelGuide() {
        val context = RuntimeEnvironment.getApplication()
        context.getSharedPreferences(BackendSettings.PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString(BackendSettings.KEY_BASE_URL, server.baseUrl).commit()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(AppR.id.nav_host_fragment) as NavHostFragment
        waitUntil { navHost.navController.currentDestination?.id == AppR.id.main }
        val main = navHost.childFragmentManager.primaryNavigationFragment as MainFragment

        main.requireView().requireViewById<View>(AppR.id.main_tab_channels).performClick()
        waitUntil { main.childFragmentManager.findFragmentByTag("CHANNELS")?.isResumed == true }
        val channels = main.childFragmentManager.findFragmentByTag("CHANNELS") as ChannelsFragment
        val list = channels.requireView().requireViewById<RecyclerView>(R.id.channel_list_view)
        waitUntil { (list.adapter?.itemCount ?: 0) > 0 && list.childCount > 0 }

        // The rows the list shows (the screen fits the first); each row as the list's adapter binds it.
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        val names = (0 until adapter.itemCount).map { position ->
            val holder = adapter.createViewHolder(list, adapter.getItemViewType(position))
            adapter.bindViewHolder(holder, position)
            holder.itemView.requireViewById<TextView>(R.id.channel_row_name).text.toString()
        }
        assertEquals(listOf("News 24", "Movies One"), names)
        assertEquals("News 24", list.getChildAt(0).requireViewById<TextView>(R.id.channel_row_name).text.toString())
        val selected = channels.requireView().requireViewById<TextView>(R.id.selected_channel_name)
        assertEquals("News 24", selected.text.toString())
        // The channel player's view stands in the player container.
        val player = channels.requireView().requireViewById<ViewGroup>(R.id.player_container)
        assertEquals(1, player.children.count { it is PlayerView })
    }
}
