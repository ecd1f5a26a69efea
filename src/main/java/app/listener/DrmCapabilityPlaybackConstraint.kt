/*
 * A quality constraint holding a decoder type, an optional minimum HDCP level and an optional
 * nested constraint that must not itself be DRM-typed.
 */
package app.listener

data class DrmCapabilityPlaybackConstraint(
    val drmSecurityLevel: DecoderType,
    val minHdcpVersion: HdcpLevel?,
    val playbackConstraint: QualityConstraint?,
) : QualityConstraint() {
    init {
        playbackConstraint?.let {
            PlaybackConstraintUtil.requireNotDrmConstraint(it, "videoPlaybackConstraint")
        }
    }
}
