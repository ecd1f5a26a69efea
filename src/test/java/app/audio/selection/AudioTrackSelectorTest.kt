package app.audio.selection

import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.MimeTypes
import androidx.media3.common.Timeline
import androidx.media3.common.TrackGroup
import androidx.media3.exoplayer.RendererCapabilities
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.TrackGroupArray
import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AudioTrackSelectorTest {
    private fun renderer(type: Int) = object : RendererCapabilities {
        override fun getName() = "renderer$type"
        override fun getTrackType() = type
        override fun supportsFormat(format: Format) = RendererCapabilities.create(
            if (MimeTypes.getTrackType(format.sampleMimeType) == type) C.FORMAT_HANDLED else C.FORMAT_UNSUPPORTED_TYPE,
        )
        override fun supportsMixedMimeTypeAdaptation() = RendererCapabilities.ADAPTIVE_NOT_SUPPORTED
    }

    private val video = TrackGroup("video", Format.Builder().setSampleMimeType(MimeTypes.VIDEO_H264).setAverageBitrate(900_000).setPeakBitrate(900_000).setWidth(1280).setHeight(720).build())
    private val audio = TrackGroup(
        "audio",
        Format.Builder().setId("high").setSampleMimeType(MimeTypes.AUDIO_AAC).setLanguage("en").setChannelCount(2).setSampleRate(48000).setAverageBitrate(384_000).setPeakBitrate(384_000).build(),
        Format.Builder().setId("low").setSampleMimeType(MimeTypes.AUDIO_AAC).setLanguage("en").setChannelCount(2).setSampleRate(44100).setAverageBitrate(64_000).setPeakBitrate(64_000).build(),
    )

    private fun select(selector: AudioTrackSelector) = selector.selectTracks(
        arrayOf(renderer(C.TRACK_TYPE_VIDEO), renderer(C.TRACK_TYPE_AUDIO)),
        TrackGroupArray(video, audio),
        MediaSource.MediaPeriodId(Any()),
        Timeline.EMPTY,
    )

    private fun selector(filter: ((Format) -> Boolean)? = null) = AudioTrackSelector(
        RuntimeEnvironment.getApplication(),
        DefaultTrackSelector.Parameters.DEFAULT,
        AdaptiveTrackSelection.Factory(),
        SelectorSettings(filter),
    ).apply { init({}, DefaultBandwidthMeter.Builder(RuntimeEnvironment.getApplication()).build()) }

    @Test
    fun capsAudioSoItFitsBesideTheVideo() {
        val selector = selector()
        assertEquals("high", select(selector).selections[1]!!.selectedFormat.id)

        var invalidated = false
        selector.init({ invalidated = true }, DefaultBandwidthMeter.Builder(RuntimeEnvironment.getApplication()).build())
        selector(1_000_000)
        assertTrue(invalidated)
        val capped = select(selector).selections[1]!!
        // 384k + 900k exceeds the cap, 64k + 900k fits.
        assertEquals("low", capped.selectedFormat.id)
        // The selection type names the capped track: renderer 1, group 0, track 0 in the encoder's layout.
        val encoder = TrackIdFormat.encoder
        assertEquals(encoder.rendererMultiplier + encoder.typeMultiplier, capped.type)
    }

    @Test
    fun recordsAudioEligibilityWithTheFilter() {
        val selector = selector(filter = { it.bitrate <= 100_000 })
        select(selector)
        val eligibility = selector.eligibilityMap!![audio]!!
        assertEquals(listOf(false, true), eligibility.map { it.hasPassedAudioTrackFilter })
        assertTrue(eligibility.all { it.isSupportedAndWithinConstraints })

        // Without a filter nothing is marked as passed or failed; over the bitrate limit is not eligible.
        val limited = AudioTrackSelector(
            RuntimeEnvironment.getApplication(),
            DefaultTrackSelector.Parameters.DEFAULT.buildUpon().setMaxAudioBitrate(100_000).build(),
            AdaptiveTrackSelection.Factory(),
            SelectorSettings(),
        ).apply { init({}, DefaultBandwidthMeter.Builder(RuntimeEnvironment.getApplication()).build()) }
        select(limited)
        assertEquals(listOf(false, true), limited.eligibilityMap!![audio]!!.map { it.isSupportedAndWithinConstraints })
        assertTrue(limited.eligibilityMap!![audio]!!.all { it.hasPassedAudioTrackFilter == null })
    }
}
