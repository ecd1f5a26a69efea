package app.dash.manifest

import android.net.Uri
import androidx.media3.common.C
import androidx.media3.datasource.ByteArrayDataSource
import androidx.media3.datasource.DataSourceInputStream
import androidx.media3.datasource.DataSpec
import androidx.media3.exoplayer.dash.manifest.DashManifest
import app.analytics.AnalyticsEvent
import app.analytics.ManifestAdDataEvent
import app.analytics.NoOpEventSource
import app.analytics.PeriodDurationEvent
import app.analytics.ThumbnailDataEvent
import app.track.TextTrackFormatType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdAwareDashManifestParserTest {
    private val uri = Uri.parse("https://cdn.test/live/ch1/manifest.mpd")
    private val events = ArrayList<AnalyticsEvent>()
    private val sink = NoOpEventSource().apply {
        addListener(PeriodDurationEvent::class.java) { events += it }
        addListener(ThumbnailDataEvent::class.java) { events += it }
        addListener(ManifestAdDataEvent::class.java) { events += it }
    }

    private fun parse(parser: AdAwareDashManifestParser): DashManifest {
        val bytes = javaClass.getResourceAsStream("/app/dash/manifest/small.mpd")!!.readBytes()
        return parser.parse(uri, DataSourceInputStream(ByteArrayDataSource(bytes), DataSpec(uri)))
    }

    private fun DashManifest.set(type: Int) = getPeriod(0).adaptationSets.single { it.type == type }

    @Test
    fun filtersTracksAndReportsManifest() {
        val manifest = parse(
            AdAwareDashManifestParser(sink, filterEac3 = true, filterUhd = true, selectionMode = TextTrackFormatType.HYBRID, adMarkersEnabled = true)
        )
        // Sets come out sorted by track type.
        assertEquals(listOf(C.TRACK_TYPE_AUDIO, C.TRACK_TYPE_VIDEO, C.TRACK_TYPE_TEXT, C.TRACK_TYPE_IMAGE), manifest.getPeriod(0).adaptationSets.map { it.type })
        assertEquals(listOf("aac"), manifest.set(C.TRACK_TYPE_AUDIO).representations.map { it.format.id })
        assertEquals(listOf("v720", "v1080"), manifest.set(C.TRACK_TYPE_VIDEO).representations.map { it.format.id })
        // English has a WebVTT track, so only the Spanish CEA caption is kept.
        assertEquals("CC3=es", manifest.set(C.TRACK_TYPE_VIDEO).accessibilityDescriptors.single().value)

        assertEquals(60_000L, events.filterIsInstance<PeriodDurationEvent>().single().durationMs)
        val thumbnails = events.filterIsInstance<ThumbnailDataEvent>().single()
        assertEquals(10, thumbnails.horizontalTiles)
        assertEquals(6, thumbnails.verticalTiles)
        val ad = events.filterIsInstance<ManifestAdDataEvent>().single().ssaiAdsArray.single()
        assertEquals(15_000L, ad.eventDurationMs)
        assertEquals("ad-1", ad.eventData)
    }

    @Test
    fun aReparsedManifestReportsEachAdOnce() {
        val parser = AdAwareDashManifestParser(sink, adMarkersEnabled = true)
        parse(parser)
        parse(parser)
        // A live manifest's refresh goes through the same parser: its ad is not added again.
        val ad = events.filterIsInstance<ManifestAdDataEvent>().last().ssaiAdsArray.single()
        assertEquals(0L, ad.mainContentStartTimeMs)
    }

    @Test
    fun textModeDropsTheOtherFormatAndEventStreamsCanBeCleared() {
        val manifest = parse(AdAwareDashManifestParser(sink, selectionMode = TextTrackFormatType.CEA, clearEventStreams = true))
        assertTrue(manifest.getPeriod(0).adaptationSets.none { it.type == C.TRACK_TYPE_TEXT })
        assertEquals("CC1=en;CC3=es", manifest.set(C.TRACK_TYPE_VIDEO).accessibilityDescriptors.single().value)
        assertTrue(manifest.getPeriod(0).eventStreams.isEmpty())
        // Without ad markers no ad data is reported, and unfiltered audio keeps EAC3.
        assertTrue(events.none { it is ManifestAdDataEvent })
        assertEquals(2, manifest.set(C.TRACK_TYPE_AUDIO).representations.size)
    }

    @Test
    fun switchesRepresentationsToTheCdnUrls() {
        val parser = AdAwareDashManifestParser(sink, manifestCdnUrls = listOf("https://cdn.test/live/ch1/", "https://backup.test/live/ch1/"))
        val audio = parse(parser).set(C.TRACK_TYPE_AUDIO).representations.first()
        assertEquals(listOf("https://cdn.test/live/ch1/", "https://backup.test/live/ch1/"), audio.baseUrls.map { it.url })
        assertEquals(listOf(1, 2), audio.baseUrls.map { it.priority })
        // Segment URLs become relative, so they resolve against whichever CDN is in use.
        assertEquals("https://backup.test/live/ch1/a/init.mp4", audio.initializationUri!!.resolveUriString("https://backup.test/live/ch1/"))
    }

    @Test
    fun aSingleFileRepresentationKeepsItsFileOnEachCdn() {
        val mpd = """<MPD xmlns="urn:mpeg:dash:schema:mpd:2011" type="static" mediaPresentationDuration="PT4S"><Period>
            <AdaptationSet mimeType="video/mp4"><Representation id="v" codecs="avc1.64001f" bandwidth="1"><BaseURL>v.mp4</BaseURL>
            <SegmentBase indexRange="800-999"><Initialization range="0-799"/></SegmentBase></Representation></AdaptationSet></Period></MPD>"""
        val parser = AdAwareDashManifestParser(sink, manifestCdnUrls = listOf(uri.toString(), "https://backup.test/live/ch1/manifest.mpd"))
        val video = parser.parse(uri, DataSourceInputStream(ByteArrayDataSource(mpd.toByteArray()), DataSpec(uri))).set(C.TRACK_TYPE_VIDEO).representations.single()
        assertEquals(listOf("https://cdn.test/live/ch1/v.mp4", "https://backup.test/live/ch1/v.mp4"), video.baseUrls.map { it.url })
    }

    @Test
    fun aSegmentListWithASegmentOutsideTheCdnPathKeepsItsBaseUrl() {
        val mpd = """<MPD xmlns="urn:mpeg:dash:schema:mpd:2011" type="static" mediaPresentationDuration="PT4S"><Period>
            <AdaptationSet mimeType="audio/mp4"><Representation id="a" codecs="mp4a.40.2" bandwidth="1"><SegmentList timescale="1000" duration="2000">
            <Initialization sourceURL="https://cdn.test/live/ch1/a/init.mp4"/><SegmentURL media="https://cdn.test/live/ch1/a/1.m4s"/>
            <SegmentURL media="https://other.test/a/2.m4s"/></SegmentList></Representation></AdaptationSet></Period></MPD>"""
        val parser = AdAwareDashManifestParser(sink, manifestCdnUrls = listOf("https://cdn.test/live/ch1/", "https://backup.test/live/ch1/"))
        val audio = parser.parse(uri, DataSourceInputStream(ByteArrayDataSource(mpd.toByteArray()), DataSpec(uri))).set(C.TRACK_TYPE_AUDIO).representations.single()
        assertEquals(listOf(uri.toString()), audio.baseUrls.map { it.url })
    }

    @Test
    fun remainingPathIsRelativeToTheCdnOrNull() {
        val cdn = Uri.parse("https://cdn.test/live/ch1")
        assertEquals("seg/5.m4s?t=1", CdnSwitchingManifestParser.remainingPath(Uri.parse("https://cdn.test/live/ch1/seg/5.m4s?t=1"), cdn))
        assertEquals(null, CdnSwitchingManifestParser.remainingPath(Uri.parse("https://other.test/live/ch1/seg/5.m4s"), cdn))
        assertEquals(null, CdnSwitchingManifestParser.remainingPath(Uri.parse("https://cdn.test/live/ch2/seg/5.m4s"), cdn))
    }
}
