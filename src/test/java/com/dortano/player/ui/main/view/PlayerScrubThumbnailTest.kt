package com.dortano.player.ui.main.view

import android.graphics.Bitmap
import android.graphics.Color
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.comcast.helio.player.media.Asset.StreamType
import com.dortano.legacy.monolith.player.PlayerActivity
import com.dortano.legacy.monolith.player.PlayerViewModel
import com.dortano.player.PlayerStandIns
import com.dortano.player.legacy.model.session.CoreSessionItem
import com.dortano.player.model.session.PlaybackOrigin
import com.dortano.player.ui.scrubbar.ScrubBarWithAds
import com.fenrario.dortano.R
import com.selnelix.player.model.VideoMetaData
import com.sky.core.player.sdk.common.PlayerState
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PlayerScrubThumbnailTest {

    @get:Rule
    val app = PlayerStandIns()
    private val context = app.context

    private fun waitUntil(done: () -> Boolean) = app.waitUntil(done)

    private fun touch(view: View, action: Int, fraction: Float) {
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, view.width * fraction, view.height / 2f, 0))
    }

    @Test
    fun scrubbingShowsTheTileOfTheSheetTheStreamsManifestAnnouncesForThePosition() {
        // A 4 s stream whose manifest announces two 2x1 sheets of seek thumbnails, one a second a tile: red, blue, green, yellow.
        val dir = File(context.cacheDir, "scrub-thumbs").apply { mkdirs() }
        val clip = File(javaClass.getResource("/player/session/manifests/short-clip.mpd")!!.toURI()).readText()
        File(dir, "thumbs-clip.mpd").writeText(clip.replace("PT2S", "PT4S").replace("  </Period>", THUMBNAIL_SET + "  </Period>"))
        listOf(Color.RED to Color.BLUE, Color.GREEN to Color.YELLOW).forEachIndexed { index, (left, right) ->
            val sheet = Bitmap.createBitmap(8, 2, Bitmap.Config.ARGB_8888).apply { for (x in 0 until 8) for (y in 0 until 2) setPixel(x, y, if (x < 4) left else right) }
            File(dir, "thumbs-${index + 1}.png").outputStream().use { sheet.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        app.startApp(dir)

        val item = CoreSessionItem(VideoMetaData(classification = "", contentId = "thumbs-clip", streamType = StreamType.VOD), PlaybackOrigin.Pdp)
        val screen = app.activities.build(PlayerActivity::class.java, PlayerActivity.createIntent(context, item)).setup()
        val player = screen.get()
        val viewModel = ViewModelProvider(player)[PlayerViewModel::class.java]
        val scrubBar = player.requireViewById<ScrubBarWithAds>(R.id.playerScrubBar)
        waitUntil {
            viewModel.status.value == PlayerState.PLAYING && viewModel.duration.value > 0 && scrubBar.width > 0 &&
                viewModel.session?.thumbnailManager?.getFilteredEvents()?.isNotEmpty() == true
        }
        // The bar is tall enough to see and take a finger (it has no drawables that would size it).
        assertTrue(scrubBar.height > 0)
        // The player decodes the sheets too (it has no video decoder here), so it plays only if it can read them.
        assertEquals(PlayerState.PLAYING, viewModel.status.value)
        // Held near the end while it plays, the bar stays under the finger, not where the playback goes on.
        touch(scrubBar, MotionEvent.ACTION_DOWN, 0.9f)
        val held = scrubBar.progress
        val playedFrom = viewModel.position.value
        waitUntil { viewModel.position.value >= playedFrom + 1000 }
        assertTrue(held > scrubBar.max * 0.8 && viewModel.position.value < held)
        assertEquals(held, scrubBar.progress)
        player.requireViewById<View>(R.id.playerResumePauseButton).performClick()

        // Held near the start, the first sheet's first tile shows; dragged to the very end, the second sheet's last.
        touch(scrubBar, MotionEvent.ACTION_DOWN, 0.1f)
        waitUntil { scrubBar.thumbnailBitmap?.getPixel(1, 1) == Color.RED }
        assertEquals(Color.RED, scrubBar.thumbnailBitmap!!.getPixel(1, 1))
        touch(scrubBar, MotionEvent.ACTION_MOVE, 1f)
        waitUntil { scrubBar.thumbnailBitmap!!.getPixel(1, 1) == Color.YELLOW }
        assertEquals(4 to 2, scrubBar.thumbnailBitmap!!.run { width to height })
        assertEquals(Color.YELLOW, scrubBar.thumbnailBitmap!!.getPixel(1, 1))
        // Closing the screen stops its session, which lets its thumbnails go.
        val session = viewModel.session!!
        screen.pause().stop().destroy()
        assertNull(session.thumbnailManager)
    }

    private companion object {
        val THUMBNAIL_SET = """    <AdaptationSet id="1" contentType="image" mimeType="image/png">
      <SegmentTemplate media="thumbs-${'$'}Number${'$'}.png" duration="2" startNumber="1"/>
      <Representation id="t1" bandwidth="1000" width="8" height="2">
        <EssentialProperty schemeIdUri="http://dashif.org/guidelines/thumbnail_tile" value="2x1"/>
      </Representation>
    </AdaptationSet>
"""
    }
}
