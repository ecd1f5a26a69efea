package com.dortano.feature.channels.ui

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.core.view.isVisible
import com.dortano.player.ui.main.view.PlayerView
import android.widget.ImageButton
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.dortano.core.network.BackendSettings
import com.dortano.feature.mainnavigation.ui.MainFragment
import com.dortano.legacy.monolith.main.MainActivity
import com.dortano.legacy.monolith.player.PlayerViewModel
import com.fenrario.dortano.util.StartedActivities
import com.sky.core.player.sdk.common.PlayerState
import java.io.File
import java.time.Clock
import java.time.Duration
import java.time.Instant
import androidx.lifecycle.ViewModelProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.util.ReflectionHelpers
import stubs.backend.BackendHandler
import stubs.backend.BackendStubServer
import stubs.backend.changeAnswers
import stubs.backend.ChannelGuideHandler
import stubs.sps.SpsStubServer
import com.fenrario.dortano.R as AppR

@RunWith(RobolectricTestRunner::class)
class ChannelsTabTest {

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

    /** The app started on the backend stand-in, its main screen's channels tab opened: the activity and the tab. */
    private fun openChannelsTab(): Pair<ActivityController<MainActivity>, ChannelsFragment> {
        val context = RuntimeEnvironment.getApplication()
        context.getSharedPreferences(BackendSettings.PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString(BackendSettings.KEY_BASE_URL, server.baseUrl).commit()
        val controller = activities.build(MainActivity::class.java, context.packageManager.getLaunchIntentForPackage(context.packageName)!!).setup()
        val navHost = controller.get().supportFragmentManager.findFragmentById(AppR.id.nav_host_fragment) as NavHostFragment
        waitUntil { navHost.navController.currentDestination?.id == AppR.id.main }
        val main = navHost.childFragmentManager.primaryNavigationFragment as MainFragment
        main.requireView().requireViewById<View>(AppR.id.main_tab_channels).performClick()
        waitUntil { main.childFragmentManager.findFragmentByTag("CHANNELS")?.isResumed == true }
        return controller to main.childFragmentManager.findFragmentByTag("CHANNELS") as ChannelsFragment
    }

    @Test
    @Config(qualifiers = "h800dp")
    fun theSelectedChannelPlaysLiveMutedAndAChannelPickedPlaysInsteadUntilTheTabIsLeft() {
        // The play server (the account entitled) serves each channel's live stream, a minute long, by its service key.
        val sps = SpsStubServer().start().apply { entitled = true }
        val context = RuntimeEnvironment.getApplication()
        val streams = File(context.cacheDir, "channels").apply { mkdirs() }
        val clip = javaClass.getResource("/player/session/manifests/short-clip.mpd")!!.readText().replace("PT2S", "PT60S")
        listOf("news-24", "movies-1").forEach { File(streams, "$it.mpd").writeText(clip) }
        sps.serveManifests(streams)
        context.getSharedPreferences(BackendSettings.PREFERENCES, Context.MODE_PRIVATE).edit().putString(BackendSettings.KEY_SPS_URL, sps.baseUrl).commit()
        context.getSharedPreferences("sps_vault", Context.MODE_PRIVATE).edit().putString("android_WEB_TOKEN", "web-token").commit()
        try {
            val (controller, channels) = openChannelsTab()
            val player = ViewModelProvider(controller.get())[PlayerViewModel::class.java]
            waitUntil { player.status.value == PlayerState.PLAYING && player.muted.value }
            assertEquals(listOf("news-24", "live"), listOf(player.item?.videoMetadata?.contentId, sps.playouts.single()))
            assertEquals(listOf(PlayerState.PLAYING, true), listOf(player.status.value, player.muted.value))

            // The sound button turns the sound on; Movies One picked from the list plays instead, its sound on too.
            channels.requireView().requireViewById<View>(R.id.btn_sound).performClick()
            waitUntil { !player.muted.value }
            val first = player.session
            channels.requireView().requireViewById<RecyclerView>(R.id.channel_list_view).getChildAt(1).performClick()
            waitUntil { player.session !== first && player.status.value == PlayerState.PLAYING }
            assertEquals(listOf("movies-1", listOf("live", "live")), listOf(player.item?.videoMetadata?.contentId, sps.playouts))
            assertEquals(listOf(PlayerState.PLAYING, false), listOf(player.status.value, player.muted.value))

            // Home picked: the channel pauses.
            channels.requireParentFragment().requireView().requireViewById<View>(AppR.id.main_tab_home).performClick()
            waitUntil { player.status.value == PlayerState.PAUSED }
            assertEquals(PlayerState.PAUSED, player.status.value)
        } finally {
            // The screens end before the play server stops.
            activities.endAll()
            sps.stop()
        }
    }

    @Test
    fun aChannelThePlayServerRefusesShowsTheErrorWhoseCloseLeavesTheMainScreenOpen() {
        // The play server refuses the channel (the account not entitled).
        val sps = SpsStubServer().start()
        val context = RuntimeEnvironment.getApplication()
        context.getSharedPreferences(BackendSettings.PREFERENCES, Context.MODE_PRIVATE).edit().putString(BackendSettings.KEY_SPS_URL, sps.baseUrl).commit()
        context.getSharedPreferences("sps_vault", Context.MODE_PRIVATE).edit().putString("android_WEB_TOKEN", "web-token").commit()
        try {
            val (controller, channels) = openChannelsTab()
            waitUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
            val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()

            assertEquals(listOf(false, false, true), listOf(dialog.isShowing, controller.get().isFinishing, channels.isResumed))
        } finally {
            // The screens end before the play server stops.
            activities.endAll()
            sps.stop()
        }
    }

    @Test
    fun theChannelsTabListsTheBackendsChannelGuide() {
        val (controller, channels) = openChannelsTab()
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
        // Its text reads light on the black screen (the app's dark theme: a contrast over 5:1), and the player's sound button shows its art.
        assertTrue(Color.luminance(selected.currentTextColor) > 0.2f)
        assertTrue(channels.requireView().requireViewById<ImageButton>(R.id.btn_sound).drawable != null)
        // The header above the list tells that the selected channel is on air (the bootstrap's label).
        assertEquals("Live now", channels.requireView().requireViewById<TextView>(R.id.channel_list_description).text.toString())
        // The channel player's view stands in the player container.
        val player = channels.requireView().requireViewById<ViewGroup>(R.id.player_container)
        assertEquals(1, player.children.count { it is PlayerView })
        // It asks for the rough location, which the app declares (Android denies an undeclared permission without asking).
        val declared = controller.get().packageManager.getPackageInfo(controller.get().packageName, PackageManager.GET_PERMISSIONS).requestedPermissions!!
        val asked = shadowOf(controller.get()).lastRequestedPermission.requestedPermissions.toList()
        assertEquals(listOf(Manifest.permission.ACCESS_COARSE_LOCATION), asked)
        assertTrue(declared.toList().containsAll(asked))
    }

    @Test
    @Config(qualifiers = "h800dp")
    fun aClickOnTheChannelAtTheListsTopSelectsIt() {
        for (i in 3..6) server.channels += ChannelGuideHandler.Channel("ch-$i", "Channel $i", listOf("Show $i"))
        val (controller, channels) = openChannelsTab()
        val list = channels.requireView().requireViewById<RecyclerView>(R.id.channel_list_view)
        val selected = channels.requireView().requireViewById<TextView>(R.id.selected_channel_name)
        waitUntil { list.childCount > 0 && selected.text.isNotEmpty() }

        // The list is scrolled until "Movies One" stands at its top, where it is clicked (no scroll needed).
        list.scrollBy(0, list.getChildAt(1).top)
        val top = list.getChildAt(0)
        assertEquals("Movies One" to 0, top.requireViewById<TextView>(R.id.channel_row_name).text.toString() to top.top)
        top.performClick()
        waitUntil { selected.text.toString() == "Movies One" }

        assertEquals("Movies One", selected.text.toString())

        // The user comes back two days later, when the guide loaded has run out: it is loaded again (the backend's
        // now has a seventh channel) and Movies One, the channel picked, stays selected.
        server.channels += ChannelGuideHandler.Channel("late", "Late Show", listOf("Late News"))
        ViewModelProvider(channels)[ChannelsViewModel::class.java].clock = Clock.offset(Clock.systemUTC(), Duration.ofDays(2))
        controller.pause().resume()
        waitUntil { list.adapter?.itemCount == 7 }
        assertEquals(7 to "Movies One", list.adapter?.itemCount to selected.text.toString())
    }

    @Test
    @Config(qualifiers = "h800dp")
    fun theListShowsTheProgrammeOnAirNowWhenTheScreenComesBack() {
        server.channels.add(0, ChannelGuideHandler.Channel("quick", "Quick", listOf("Tick", "Tock"), slotSeconds = 10))
        val (controller, channels) = openChannelsTab()
        val list = channels.requireView().requireViewById<RecyclerView>(R.id.channel_list_view)
        val programme = channels.requireView().requireViewById<TextView>(R.id.selected_channel_programme)
        waitUntil { list.childCount > 0 && programme.text.isNotEmpty() }
        val first = programme.text.toString()

        // The programme on air ends while the user is away; coming back, the header and the list show the next one.
        val end = ViewModelProvider(channels)[ChannelsViewModel::class.java].state.value.selectedChannel!!.details!!.scheduleItem.end
        Thread.sleep((Duration.between(Instant.now(), end).toMillis() + 200).coerceAtLeast(0))
        controller.pause().resume()
        waitUntil { programme.text.toString() != first }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val onAir = list.getChildAt(0).requireViewById<TextView>(R.id.channel_row_on_air).text.toString()
        assertEquals(programme.text.toString(), onAir)
    }

    @Test
    @Config(qualifiers = "h800dp")
    fun everyRowShowsTheProgrammeOnAirNowWhenTheScreenComesBack() {
        server.channels.add(1, ChannelGuideHandler.Channel("quick", "Quick", listOf("Tick", "Tock"), slotSeconds = 10))
        val (controller, channels) = openChannelsTab()
        val list = channels.requireView().requireViewById<RecyclerView>(R.id.channel_list_view)
        waitUntil { list.childCount > 1 }

        // The selected channel's programme goes on; the second row's ends while the user is away.
        val quick = ViewModelProvider(channels)[ChannelsViewModel::class.java].state.value.channels[1]
        Thread.sleep(Duration.between(Instant.now(), quick.itemAt(Instant.now())!!.end).toMillis() + 200)
        controller.pause().resume()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val onAir = list.getChildAt(1).requireViewById<TextView>(R.id.channel_row_on_air).text.toString()
        assertEquals(quick.itemAt(Instant.now())!!.data.title, onAir)
    }

    @Test
    @Config(qualifiers = "h800dp")
    fun theSelectedProgrammeIsTheOneOnAirWhenTheTabIsShownAgain() {
        server.channels.add(0, ChannelGuideHandler.Channel("quick", "Quick", listOf("Tick", "Tock"), slotSeconds = 10))
        val channels = openChannelsTab().second
        val programme = channels.requireView().requireViewById<TextView>(R.id.selected_channel_programme)
        waitUntil { programme.text.isNotEmpty() }
        val first = programme.text.toString()

        // The user goes to home while the programme on air ends, then picks the channels tab again.
        val end = ViewModelProvider(channels)[ChannelsViewModel::class.java].state.value.selectedChannel!!.details!!.scheduleItem.end
        val tabs = channels.requireParentFragment().requireView()
        tabs.requireViewById<View>(AppR.id.main_tab_home).performClick()
        waitUntil { channels.isHidden }
        Thread.sleep((Duration.between(Instant.now(), end).toMillis() + 200).coerceAtLeast(0))
        tabs.requireViewById<View>(AppR.id.main_tab_channels).performClick()
        waitUntil { !channels.isHidden && programme.text.toString() != first }

        assertNotEquals(first, programme.text.toString())
    }

    @Test
    fun aGuideWithNothingLeftOnAirIsLoadedAgainWhenTheScreenComesBack() {
        val (controller, channels) = openChannelsTab()
        val list = channels.requireView().requireViewById<RecyclerView>(R.id.channel_list_view)
        waitUntil { (list.adapter?.itemCount ?: 0) == 2 }

        // The user comes back two days later: the guide loaded has run out, and the backend's guide now has a third channel.
        server.channels += ChannelGuideHandler.Channel("late", "Late Show", listOf("Late News"))
        ViewModelProvider(channels)[ChannelsViewModel::class.java].clock = Clock.offset(Clock.systemUTC(), Duration.ofDays(2))
        controller.pause().resume()
        waitUntil { list.adapter?.itemCount == 3 }

        assertEquals(3, list.adapter?.itemCount)
    }

    @Test
    fun theFullScreenButtonHidesTheListUntilClickedAgainAndTheSoundButtonToggles() {
        val view = openChannelsTab().second.requireView()
        val list = view.requireViewById<RecyclerView>(R.id.channel_list_view)
        val guide = view.requireViewById<View>(R.id.channel_guide_view)
        val fullscreen = view.requireViewById<View>(R.id.btn_fullscreen)
        val sound = view.requireViewById<View>(R.id.btn_sound)
        waitUntil { list.childCount > 0 }
        assertEquals(listOf(true, true, true), listOf(fullscreen.isShown, list.isShown, guide.isVisible))

        // Full screen: the list and the guide go; a second click brings them back.
        fullscreen.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(true, false, false), listOf(fullscreen.isSelected, list.isVisible, guide.isVisible))
        fullscreen.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(false, true, true), listOf(fullscreen.isSelected, list.isShown, guide.isVisible))

        // The sound starts muted (the button unselected); each click turns it the other way.
        assertEquals(false, sound.isSelected)
        sound.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, sound.isSelected)
        sound.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, sound.isSelected)
    }

    @Test
    fun aGuideThatFailedToLoadIsListedWhenTheScreenComesBackWithTheBackendAnswering() {
        val handlers: MutableMap<String, BackendHandler> = ReflectionHelpers.getField(server, "handlers")
        val guide = handlers.getValue("/channel-guide")
        handlers["/channel-guide"] = BackendHandler { 503 to mapOf("error" to "UNAVAILABLE") }
        // The location is granted: no answer to a location request loads the guide again meanwhile.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        val (controller, channels) = openChannelsTab()
        val list = channels.requireView().requireViewById<RecyclerView>(R.id.channel_list_view)
        val viewModel = ViewModelProvider(channels)[ChannelsViewModel::class.java]
        waitUntil { viewModel.state.value.error != null }
        assertEquals(false, viewModel.state.value.isLoading)
        assertEquals(0, list.adapter?.itemCount ?: 0)

        // The backend answers again; the user leaves the screen and comes back.
        handlers["/channel-guide"] = guide
        controller.pause().resume()
        waitUntil { list.adapter?.itemCount == 2 }
        assertEquals(listOf(2, null), listOf(list.adapter?.itemCount, viewModel.state.value.error))
        assertEquals("News 24", channels.requireView().requireViewById<TextView>(R.id.selected_channel_name).text.toString())
    }

    @Test
    fun theGuideIsAskedForTwentyFourHoursAndEachChannelShowsItsDefaultLogo() {
        val windows = mutableListOf<Long>()
        // Each channel sends a dark logo besides its default one.
        server.changeAnswers("/channel-guide") { request, body ->
            windows += request.query.getValue("endTime").toLong() - request.query.getValue("startTime").toLong()
            @Suppress("UNCHECKED_CAST")
            val channels = body["channels"] as List<Map<String, Any>>
            body + ("channels" to channels.map { it + ("logo" to mapOf("Default" to "${server.baseUrl}logos/${it["id"]}.png", "Dark" to "${server.baseUrl}logos/${it["id"]}-dark.png")) })
        }
        val viewModel = ViewModelProvider(openChannelsTab().second)[ChannelsViewModel::class.java]
        waitUntil { viewModel.state.value.channels.isNotEmpty() }

        assertEquals(Duration.ofHours(24).seconds, windows.first())
        assertEquals(listOf("news-24", "movies-1").map { "${server.baseUrl}logos/$it.png" }, viewModel.state.value.channels.map { it.logo?.url })
    }

    @Test
    fun theLocationIsAskedOnceNotAgainWhenTheScreenComesBack() {
        val (controller, _) = openChannelsTab()
        assertTrue(shadowOf(controller.get()).lastRequestedPermission != null)
        ReflectionHelpers.setField(shadowOf(controller.get()), "lastRequestedPermission", null)

        controller.pause().resume()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertNull(shadowOf(controller.get()).lastRequestedPermission)
    }
}
