package com.dortano.feature.channels.ui

import android.content.Context
import android.os.Looper
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.dortano.core.network.BackendSettings
import com.dortano.feature.mainnavigation.ui.MainFragment
import com.dortano.legacy.monolith.main.MainActivity
import com.dortano.legacy.monolith.upsellpaywall.UpsellPlanPickerActivity
import com.dortano.ui.clickComposeText
import com.dortano.ui.composeTexts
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
import stubs.backend.changeAnswers
import com.fenrario.dortano.R as AppR

/**
 * The channels tab with the sections guide (flag channelGuideSections). Its own class (its own JVM): Compose's
 * main dispatcher stays stuck in a JVM once a test ends with a dispatch pending, as the other channels tests leave it.
 */
@RunWith(RobolectricTestRunner::class)
class ChannelGuideSectionsTest {

    private val server = BackendStubServer().start()

    private val activities = StartedActivities()

    @After
    fun tearDown() {
        activities.endAll()
        server.stop()
    }

    private fun waitUntil(done: () -> Boolean) {
        for (i in 1..100) {
            if (done()) return
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    @Test
    fun theGuideShowsItsSectionsAndAChannelPickedThereOffersItsPlanPicker() {
        server.channels[1] = server.channels[1].copy(upsellProductId = "premium")
        server.changeAnswers("/settings") { _, body ->
            @Suppress("UNCHECKED_CAST")
            body + ("features" to (body["features"] as Map<String, Any?> + ("channelGuideSections" to true)))
        }
        val context = RuntimeEnvironment.getApplication()
        context.getSharedPreferences(BackendSettings.PREFERENCES, Context.MODE_PRIVATE).edit().putString(BackendSettings.KEY_BASE_URL, server.baseUrl).commit()
        val activity = activities.build(MainActivity::class.java, context.packageManager.getLaunchIntentForPackage(context.packageName)!!).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(AppR.id.nav_host_fragment) as NavHostFragment
        waitUntil { navHost.navController.currentDestination?.id == AppR.id.main }
        val main = navHost.childFragmentManager.primaryNavigationFragment as MainFragment
        main.requireView().requireViewById<View>(AppR.id.main_tab_channels).performClick()
        waitUntil { main.childFragmentManager.findFragmentByTag("CHANNELS")?.isResumed == true }
        val channels = main.childFragmentManager.findFragmentByTag("CHANNELS") as ChannelsFragment
        val sections = channels.requireView().requireViewById<View>(R.id.channels_guide_sections)
        waitUntil { "Movies One" in sections.composeTexts() }

        // The sections guide stands instead of the list; the guide's one section over its channels.
        assertEquals(listOf(false, true), listOf(channels.requireView().requireViewById<View>(R.id.legacy_channel_guide_views).isVisible, sections.isVisible))
        assertEquals(listOf("All channels", "News 24", "Movies One"), sections.composeTexts().filter { it in setOf("All channels", "News 24", "Movies One") })
        assertTrue("Subscribe" !in sections.composeTexts())

        // Movies One picked there is selected, and its offer's subscribe opens the upsell plan picker.
        assertTrue(sections.clickComposeText("Movies One"))
        waitUntil { "Subscribe" in sections.composeTexts() }
        assertEquals("movies-1", ViewModelProvider(channels)[ChannelsViewModel::class.java].state.value.selectedChannel?.channel?.id)
        assertTrue(sections.clickComposeText("Subscribe"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val started = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.toList()
        assertTrue(started.any { it.component?.className == UpsellPlanPickerActivity::class.java.name })
    }
}
