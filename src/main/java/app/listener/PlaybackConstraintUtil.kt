/*
 * A guard that throws IllegalArgumentException, naming the field, when a
 * DrmCapabilityPlaybackConstraint is passed where a nested constraint is expected.
 */
package app.listener

internal object PlaybackConstraintUtil {
    internal fun requireNotDrmConstraint(playbackConstraint: QualityConstraint, fieldName: String) {
        require(playbackConstraint !is DrmCapabilityPlaybackConstraint) {
            "$fieldName cannot be a DrmCapabilityPlaybackConstraint!"
        }
    }
}
