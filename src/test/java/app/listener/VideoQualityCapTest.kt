package app.listener

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VideoQualityCapTest {
    @Suppress("UNCHECKED_CAST")
    private val serializer = QualityCap.Companion.serializer() as KSerializer<QualityCap>

    @Test
    fun capsSurviveJsonAndBecomeEvaluators() {
        val cap = DrmCapabilityVideoQualityCap(DrmSecurityLevel.Hardware, HdcpVersion.V2, MaxBitrateCap(3_000_000))
        val json = Json.encodeToString(serializer, cap)
        assertEquals(cap, Json.decodeFromString(serializer, json))

        val constraint = cap.toConstraint()
        assertEquals(DrmCapabilityPlaybackConstraint(DecoderType.Hardware, HdcpLevel.HDCP_V2, BitrateConstraint(3_000_000)), constraint)
        // The DRM wrapper is unwrapped once, to the evaluator of the cap it holds.
        assertEquals(MaxBitrateEvaluator(3_000_000), CapEvaluatorFactory.createEvaluator(constraint))
        assertEquals(MaxResolution(null, 720), CapEvaluatorFactory.createEvaluator(MaxResolutionCap(null, 720).toConstraint()))
        assertNull(NoneCap.toConstraint())
    }

    @Test
    fun drmCapsDoNotNestAndResolutionsOrderByHeightThenWidth() {
        assertThrows(IllegalArgumentException::class.java) {
            DrmCapabilityVideoQualityCap(DrmSecurityLevel.Software, null, DrmCapabilityVideoQualityCap(DrmSecurityLevel.Software, null, NoneCap))
        }
        assertEquals(
            listOf(MaxResolution(1280, 720), MaxResolution(null, 720), MaxResolution(null, 1080)),
            listOf(MaxResolution(null, 1080), MaxResolution(null, 720), MaxResolution(1280, 720)).sorted(),
        )
    }
}
