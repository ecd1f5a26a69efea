/*
 * Turns a quality constraint into the evaluator that enforces it, or null when no evaluator
 * applies.
 */
package app.listener;

public final class CapEvaluatorFactory {

    public static CapEvaluator createEvaluator(QualityConstraint qualityConstraint) {
        if (qualityConstraint instanceof BitrateConstraint) {
            return new MaxBitrateEvaluator(((BitrateConstraint) qualityConstraint).maxVariantBps);
        }
        if (qualityConstraint instanceof ResolutionConstraint) {
            ResolutionConstraint resolutionConstraint = (ResolutionConstraint) qualityConstraint;
            return new MaxResolution(resolutionConstraint.getWidthPixels(), resolutionConstraint.getHeightPixels());
        }
        // A DRM wrapper is unwrapped one level: wrapping BitrateConstraint(3000000) yields
        // MaxBitrateEvaluator(3000000), but a wrapper inside a wrapper is dropped, so recursion
        // never goes deeper than one call.
        if (qualityConstraint instanceof DrmCapabilityPlaybackConstraint) {
            QualityConstraint playbackConstraint = ((DrmCapabilityPlaybackConstraint) qualityConstraint).getPlaybackConstraint();
            if (playbackConstraint instanceof DrmCapabilityPlaybackConstraint) {
                playbackConstraint = null;
            }
            if (playbackConstraint != null) {
                return createEvaluator(playbackConstraint);
            }
        }
        // Reached for null, unknown constraint types and wrappers with no usable inner constraint.
        return null;
    }
}
