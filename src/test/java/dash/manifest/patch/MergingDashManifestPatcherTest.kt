package dash.manifest.patch

import android.net.Uri
import androidx.media3.common.C
import androidx.media3.exoplayer.dash.manifest.DashManifest
import androidx.media3.exoplayer.dash.manifest.DashManifestParser
import androidx.media3.exoplayer.dash.manifest.Representation.MultiSegmentRepresentation
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MergingDashManifestPatcherTest {
    private val uri = Uri.parse("https://live.test/channel.mpd")

    /** A live manifest whose periods each hold one video representation with the given 2 s segments. */
    private fun mpd(depth: String, vararg periods: Pair<Long, List<Long>>): String = """
        <MPD xmlns="urn:mpeg:dash:schema:mpd:2011" type="dynamic" availabilityStartTime="1970-01-01T00:00:00Z"
             publishTime="1970-01-01T00:01:00Z" minimumUpdatePeriod="PT2S" timeShiftBufferDepth="$depth" minBufferTime="PT2S">
        ${periods.joinToString("") { (startSec, segmentsMs) -> """
          <Period id="p$startSec" start="PT${startSec}S"><AdaptationSet mimeType="video/mp4">
            <SegmentTemplate timescale="1000" media="v-${'$'}Time${'$'}.m4s" initialization="v-init.mp4" startNumber="${segmentsMs.first() / 2000 + 1}">
              <SegmentTimeline>${segmentsMs.joinToString("") { """<S t="$it" d="2000"/>""" }}</SegmentTimeline>
            </SegmentTemplate>
            <Representation id="v1" bandwidth="1000000" width="640" height="360" codecs="avc1.42c01e"/>
          </AdaptationSet></Period>""" }}
        </MPD>"""

    private fun MergingDashManifestPatcher.load(xml: String): DashManifest =
        patch(uri, xml.byteInputStream()) { DashManifestParser().parse(it, xml.byteInputStream()) }

    private fun DashManifest.segmentStartsMs(period: Int): List<Long> {
        val rep = getPeriod(period).adaptationSets[0].representations[0] as MultiSegmentRepresentation
        val first = rep.getFirstSegmentNum()
        return (first until first + rep.getSegmentCount(C.TIME_UNSET)).map { rep.getTimeUs(it) / 1000 }
    }

    @Test
    fun aRefreshKeepsEarlierSegmentsAndAddsNewPeriods() {
        val patcher = MergingDashManifestPatcher(true) { it }
        patcher.load(mpd("PT1H", 0L to listOf(0L, 2000L)))

        val merged = patcher.load(mpd("PT1H", 0L to listOf(2000L, 4000L), 60L to listOf(0L)))

        assertEquals(2, merged.periodCount)
        assertEquals(listOf(0L, 2000L, 4000L), merged.segmentStartsMs(0))
        assertEquals(60_000L, merged.getPeriod(1).startMs)
    }

    @Test
    fun segmentsOlderThanTheTimeShiftBufferAreDropped() {
        val patcher = MergingDashManifestPatcher(true) { it }
        patcher.load(mpd("PT4S", 0L to listOf(0L, 2000L, 4000L)))

        val merged = patcher.load(mpd("PT4S", 0L to listOf(4000L, 6000L, 8000L)))

        assertEquals(listOf(6000L, 8000L), merged.segmentStartsMs(0))
    }

    @Test
    fun whileDisabledEachLoadReplacesTheLastUnmerged() {
        val patcher = MergingDashManifestPatcher(true) { Uri.parse("https://cdn.test/x.mpd") }
        patcher.reset(true)
        patcher.load(mpd("PT1H", 0L to listOf(0L, 2000L)))

        val loaded = patcher.load(mpd("PT1H", 0L to listOf(4000L)))

        assertEquals(listOf(4000L), loaded.segmentStartsMs(0))
        assertEquals(uri, patcher.resolve(uri))
    }
}
