package app.device

import android.media.MediaCodecInfo.CodecCapabilities
import android.media.MediaCodecInfo.CodecProfileLevel
import android.media.MediaFormat
import android.os.Build
import android.view.Display
import com.comcast.helio.offline.DownloadTracker
import com.sky.core.player.sdk.common.DeviceCapabilityOverrideCheckerImpl
import com.sky.core.player.sdk.common.SupportedColorSpace
import com.sky.core.player.sdk.common.VideoCodecType
import com.sky.core.player.sdk.common.ovp.OVP
import com.sky.core.player.sdk.core.CoreSDK
import com.sky.core.player.sdk.util.Capabilities
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowDisplay
import org.robolectric.shadows.ShadowDisplayManager
import org.robolectric.shadows.ShadowMediaCodecList

@RunWith(RobolectricTestRunner::class)
class DeviceCapabilitiesTest {
    private val context get() = RuntimeEnvironment.getApplication()

    private fun addDecoder(mime: String, vararg profileLevels: CodecProfileLevel) {
        val format = MediaFormat().apply { setString(MediaFormat.KEY_MIME, mime) }
        val caps = MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
            .setMediaFormat(format).setIsEncoder(false).setProfileLevels(arrayOf(*profileLevels))
            .apply { if (mime.startsWith("video/")) setColorFormats(intArrayOf(CodecCapabilities.COLOR_FormatYUV420Flexible)) }
            .build()
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("dec.$mime").setCapabilities(caps).build())
    }

    /** The SDKs the test set up: each one's downloader (its thread posts to the main looper) is released after it. */
    private val sdks = mutableListOf<CoreSDK>()

    @After
    fun tearDown() = sdks.forEach { it.di.direct.instance<DownloadTracker>().downloadManager.release() }

    @Before
    fun device() {
        addDecoder(MediaFormat.MIMETYPE_AUDIO_AAC)
        addDecoder(MediaFormat.MIMETYPE_AUDIO_EAC3)
        addDecoder(
            MediaFormat.MIMETYPE_VIDEO_HEVC,
            CodecProfileLevel().apply { profile = CodecProfileLevel.HEVCProfileMain; level = CodecProfileLevel.HEVCMainTierLevel51 },
        )
        ShadowDisplayManager.setSupportedModes(Display.DEFAULT_DISPLAY, Display.Mode(3840, 2160, 60f))
        shadowOf(ShadowDisplay.getDefaultDisplay()).setDisplayHdrCapabilities(
            Display.DEFAULT_DISPLAY, 1000f, 500f, 0.1f,
            Display.HdrCapabilities.HDR_TYPE_HDR10, Display.HdrCapabilities.HDR_TYPE_HLG, Display.HdrCapabilities.HDR_TYPE_HDR10_PLUS,
        )
    }

    private fun capabilities(grants: String?) =
        DeviceCapabilities(BuildPropertiesImpl(), DeviceCapabilityOverrideCheckerImpl.fromJson(grants), DeviceHardwareCapabilities(context))

    @Test
    fun `the SDK probes the device and grants nothing by default`() {
        val capabilities: Capabilities = CoreSDK(context).also { sdks += it }.di.direct.instance()

        assertTrue(capabilities.hardware.isHardware4kCapable)
        assertEquals(VideoCodecType.VIDEO_H265, capabilities.videoCodec)
        assertEquals(OVP.VideoFormat.HD, capabilities.maxVideoFormat)
        assertFalse(capabilities.isHdrCapableAndAllowed())
        assertEquals(listOf("mp4a.40.2"), capabilities.supportedAudioCodecs)
        assertEquals(listOf(SupportedColorSpace.SDR, SupportedColorSpace.HLG, SupportedColorSpace.HDR_10), capabilities.hardware.hardwareSupportedColorSpaces)
        assertEquals(listOf(SupportedColorSpace.SDR), capabilities.supportedColorSpaces)
    }

    @Test
    fun `grants follow the device lists`() {
        val me = Build.MANUFACTURER.uppercase()
        val granted = capabilities(
            """{"UHD":{"deviceListType":"ALLOW","deviceList":[{"manufacturer":"other"},{"manufacturer":"$me","model":""}]},
               "EAC3":{"deviceListType":"ALLOW_ALL"},"TUNNELING":{"deviceListType":"DENY","deviceList":[{"manufacturer":"$me"}]}}""",
        )
        assertTrue(granted.is4kCapableAndAllowed())
        assertEquals(OVP.VideoFormat.UHD, granted.maxVideoFormat)
        assertTrue(granted.isHdrCapableAndAllowed())
        assertFalse(granted.isDolbyVisionCapableAndAllowed())
        assertEquals(listOf("mp4a.40.2", "ec-3"), granted.supportedAudioCodecs)
        assertEquals(3, granted.supportedColorSpaces.size)
        assertFalse(granted.isTunnelingCapableAndAllowed())
        assertFalse(granted.is60fpsAllowed())

        val denied = capabilities("""{"UHD":{"deviceListType":"DENY","deviceList":[{"product":"${Build.PRODUCT}"}]},"EAC3":{"deviceListType":"DENY_ALL"}}""")
        assertFalse(denied.is4kCapableAndAllowed())
        assertFalse(denied.isEac3CapableAndAllowed())
    }
}
