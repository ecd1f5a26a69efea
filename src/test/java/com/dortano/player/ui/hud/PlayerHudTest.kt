package com.dortano.player.ui.hud

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.comcast.helio.player.media.Asset.StreamType
import com.dortano.legacy.monolith.player.PlayerActivity
import com.dortano.legacy.monolith.player.PlayerViewModel
import com.dortano.player.PlayerStandIns
import com.dortano.player.legacy.model.session.CoreSessionItem
import com.dortano.player.model.SkipIntroMarkers
import com.dortano.player.model.session.PlaybackOrigin
import com.dortano.player.ui.scrubbar.ScrubBarWithAds
import com.fenrario.dortano.R
import com.selnelix.player.model.VideoMetaData
import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.addon.common.ads.AdData
import com.sky.core.player.addon.common.ads.AdPositionType
import com.sky.core.player.sdk.common.PlayerState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.freewheel.FreewheelStubServer

@RunWith(RobolectricTestRunner::class)
class PlayerHudTest {

    @get:Rule
    val app = PlayerStandIns()
    private val adServer = FreewheelStubServer().start()

    @After
    fun stopAdServer() {
        // The screens first: the ad server stops before the rule's stand-ins do.
        app.activities.endAll()
        adServer.stop()
    }

    private fun open(metadata: VideoMetaData) =
        app.activities.build(PlayerActivity::class.java, PlayerActivity.createIntent(app.context, CoreSessionItem(metadata, PlaybackOrigin.Pdp))).setup().get()

    /** The text a Compose view shows. */
    private fun texts(view: View): String = nodes(view).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.joinToString { it.text }

    private fun nodes(view: View): List<SemanticsNode> = (view as? ViewRootForTest)?.semanticsOwner?.getAllSemanticsNodes(mergingEnabled = true)
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { nodes(g.getChildAt(it)) } }.orEmpty()

    private fun tap(view: View) {
        val (x, y) = view.width / 2f to view.height / 2f
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    @Test
    fun theVodHudShowsTheTitleAndWithinTheIntroItsSkipButtonSeeksPastIt() {
        app.startAppOnMinuteClip()
        val markers = SkipIntroMarkers(startOfIntro = 0, hideSkipIntro = 20_000, seekPointIntro = 30_000)
        val player = open(VideoMetaData(classification = "", contentId = "minute-clip", streamType = StreamType.VOD, title = "A minute", skipIntroMarkers = markers))
        val viewModel = ViewModelProvider(player)[PlayerViewModel::class.java]
        app.waitUntil { viewModel.status.value == PlayerState.PLAYING }

        assertEquals("A minute", player.requireViewById<TextView>(R.id.playerHudTitle).text.toString())
        val skip = player.requireViewById<View>(R.id.playerSkipIntroRecapButton)
        app.waitUntil { texts(skip) == "Skip intro" && skip.width > 0 }
        // Paused, the position moves only by the skip.
        viewModel.session!!.pause()
        app.waitUntil { viewModel.status.value == PlayerState.PAUSED }
        tap(skip)

        app.waitUntil { viewModel.position.value == 30_000L && texts(skip).isEmpty() }
        assertEquals(30_000L, viewModel.position.value)
        assertEquals("", texts(skip))
    }

    @Test
    fun anAdBreakPlayingShowsItsCountdownAndTheScrubBarMarksWhereTheBreakIs() {
        app.startAppOnMinuteClip()
        val player = open(VideoMetaData(classification = "", contentId = "minute-clip", streamType = StreamType.VOD))
        val viewModel = ViewModelProvider(player)[PlayerViewModel::class.java]
        // No ad server is set here, so the app's player SDK has no ad add-on: the session's player gets the break an ad add-on would fetch, before its playout comes.
        val ad = AdData("ad", 2000, 0, "${adServer.baseUrl}ads/ad.mpd")
        viewModel.session!!.getOrCreatePlayerEngineItem().onAdBreaksReceived(listOf(AdBreakData.Original("mid", 3000, AdPositionType.MidRoll, listOf(ad))))
        val countdown = player.requireViewById<View>(R.id.playerAdBreakCountdown)
        val scrubBar = player.requireViewById<ScrubBarWithAds>(R.id.playerScrubBar)

        app.waitUntil { countdown.isVisible }
        assertEquals(listOf(3000f / 60_000), scrubBar.markdownsPercentagesList)
        assertEquals(2000L, viewModel.adBreak.value!!.durationMs)
        app.waitUntil { !countdown.isVisible && viewModel.position.value > 3000 }
        assertEquals(PlayerState.PLAYING, viewModel.status.value)
    }
}
