/*
 * Pairs a DRM security level and an optional minimum HDCP version with an inner quality cap. It
 * turns them into a DRM capability playback constraint, and the constraint nested inside it comes
 * from the inner cap.
 */
package app.listener

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.sky.core.player.sdk.trackselection.VideoQualityCap.DrmCapabilityVideoQualityCap")
data class DrmCapabilityVideoQualityCap(
    val drmSecurityLevel: DrmSecurityLevel,
    val minHdcpVersion: HdcpVersion? = null,
    val videoQualityCap: @Serializable(with = VideoQualityCapSerializer::class) QualityCap
) : QualityCap() {

    init {
        // Keeps nesting one level deep: the inner cap must be another kind, so calling
        // toConstraint on it never builds a second DRM capability constraint.
        require(videoQualityCap !is DrmCapabilityVideoQualityCap) { "videoQualityCap cannot be a DrmCapabilityVideoQualityCap!" }
    }

    override fun toConstraint(): QualityConstraint =
        DrmCapabilityPlaybackConstraint(
            drmSecurityLevel = when (drmSecurityLevel) {
                DrmSecurityLevel.Software -> DecoderType.Software
                DrmSecurityLevel.Hardware -> DecoderType.Hardware
            },
            minHdcpVersion = minHdcpVersion?.let {
                when (it) {
                    HdcpVersion.V1 -> HdcpLevel.HDCP_V1
                    HdcpVersion.V2 -> HdcpLevel.HDCP_V2
                    HdcpVersion.V2_1 -> HdcpLevel.HDCP_V2_1
                    HdcpVersion.V2_2 -> HdcpLevel.HDCP_V2_2
                    HdcpVersion.V2_3 -> HdcpLevel.HDCP_V2_3
                }
            },
            playbackConstraint = videoQualityCap.toConstraint()
        )
}
