package app.listener;

/**
 * Evaluator that carries only a bitrate ceiling and compares, hashes and prints by that value.
 */
public final class MaxBitrateEvaluator implements CapEvaluator {

    public final int maxBitrate;

    public MaxBitrateEvaluator(int maxBitrate) {
        this.maxBitrate = maxBitrate;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof MaxBitrateEvaluator) && this.maxBitrate == ((MaxBitrateEvaluator) obj).maxBitrate;
    }

    public final int hashCode() {
        return this.maxBitrate;
    }

    public final String toString() {
        // The label is MaxBitrate, not the class name, so 500000 prints as MaxBitrate(500000).
        return new StringBuilder("MaxBitrate(").append(this.maxBitrate).append(')').toString();
    }
}
