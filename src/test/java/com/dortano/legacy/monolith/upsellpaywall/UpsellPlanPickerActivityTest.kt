package com.dortano.legacy.monolith.upsellpaywall

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.dortano.core.network.BackendSettings
import com.dortano.feature.channels.ui.ChannelsFragment
import com.dortano.feature.mainnavigation.ui.MainFragment
import com.dortano.feature.planpicker.ui.PlanPickerEvent
import com.dortano.feature.planpicker.ui.PlanPickerFragment
import com.dortano.feature.planpicker.ui.PlanPickerViewModel
import com.dortano.legacy.monolith.main.MainActivity
import com.dortano.ui.clickComposeText
import com.dortano.ui.composeTexts
import com.fenrario.dortano.R
import com.fenrario.dortano.util.StartedActivities
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStubServer
import com.dortano.feature.channels.ui.R as ChannelsR

/** The upsell plan picker, opened by the subscribe call to action of a channel the user has not paid for. */
@RunWith(RobolectricTestRunner::class)
class UpsellPlanPickerActivityTest {

    private val server = BackendStubServer().start()

    private val activities = StartedActivities()

    @After
    fun tearDown() {
        activities.endAll()
        server.stop()
    }

    /** Lets the main looper and the backend's threads run until [done] (ten seconds at most). */
    private fun waitUntil(done: () -> Boolean) {
        for (i in 1..100) {
            if (done()) return
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    /** The app started on the backend stand-in, a channel's subscribe clicked: the upsell plan picker it starts, set up. */
    private fun openUpsellPlanPicker(): UpsellPlanPickerActivity {
        server.channels[0] = server.channels[0].copy(upsellProductId = "premium")
        val context: Context = RuntimeEnvironment.getApplication()
        context.getSharedPreferences(BackendSettings.PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString(BackendSettings.KEY_BASE_URL, server.baseUrl).commit()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val main = activities.build(MainActivity::class.java, launch).setup().get()
        val navHost = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        waitUntil { navHost.navController.currentDestination?.id == R.id.main }
        val mainFragment = navHost.childFragmentManager.primaryNavigationFragment as MainFragment
        mainFragment.requireView().requireViewById<View>(R.id.main_tab_channels).performClick()
        waitUntil { mainFragment.childFragmentManager.findFragmentByTag("CHANNELS")?.isResumed == true }
        val channels = mainFragment.childFragmentManager.findFragmentByTag("CHANNELS") as ChannelsFragment
        // The selected channel is shown (its name), with the subscribe button of its plan-picker offer.
        waitUntil {
            channels.view?.findViewById<android.widget.TextView>(ChannelsR.id.selected_channel_name)?.text?.isNotEmpty() == true &&
                channels.view?.findViewById<View>(ChannelsR.id.selected_channel_subscribe)?.isShown == true
        }

        // The offer's subscribe button is clicked.
        val subscribe = channels.requireView().requireViewById<View>(ChannelsR.id.selected_channel_subscribe)
        waitUntil { "Subscribe" in subscribe.composeTexts() }
        assertTrue(subscribe.clickComposeText("Subscribe"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // Among the screens started since the app's start (a permission request too), the plan picker's.
        val started = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.toList()
        val intent = started.firstOrNull { it.component?.className == UpsellPlanPickerActivity::class.java.name }
        assertTrue("started: $started, subscribe shown: ${subscribe.isShown}", intent != null)
        return activities.build(UpsellPlanPickerActivity::class.java, intent!!).setup().get()
    }

    @Test
    fun aChannelsSubscribeOpensTheUpsellPlanPickerAndCloseLeavesIt() {
        val upsell = openUpsellPlanPicker()
        val host = upsell.supportFragmentManager.findFragmentById(R.id.navHostContainer) as NavHostFragment
        waitUntil { host.childFragmentManager.primaryNavigationFragment is PlanPickerFragment }
        val picker = host.childFragmentManager.primaryNavigationFragment as PlanPickerFragment
        // The journey's source reaches the plan picker (the default section "None": every plan); the footnotes flag is set.
        assertEquals("None", picker.requireArguments().getString(PlanPickerViewModel.ARG_SECTION))
        assertEquals("channels", picker.requireArguments().getString(PlanPickerViewModel.ARG_SOURCE))
        assertEquals(true, picker.requireArguments().getBoolean("showFootnotes"))
        val viewModel = ViewModelProvider(picker)[PlanPickerViewModel::class.java]
        waitUntil { !viewModel.state.value.isLoading }
        assertEquals(listOf("Essential", "Premium"), viewModel.state.value.cards.map { it.card.title }.distinct())

        viewModel.emitEvent(PlanPickerEvent.CloseClicked)
        waitUntil { upsell.isFinishing }
        assertTrue(upsell.isFinishing)
    }

    @Test
    fun theConnectionLostAndBackClosesTheUpsellPlanPicker() {
        val upsell = openUpsellPlanPicker()
        val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val network = manager.activeNetwork!!
        // The network the screen opened with is reported at once (as Android does on registering): it stays.
        shadowOf(manager).networkCallbacks.toList().forEach { it.onAvailable(network) }
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(upsell.isFinishing)
        shadowOf(manager).networkCallbacks.toList().forEach { it.onLost(network) }
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(upsell.isFinishing)

        shadowOf(manager).networkCallbacks.toList().forEach { it.onAvailable(network) }
        waitUntil { upsell.isFinishing }
        assertTrue(upsell.isFinishing)
    }
}
