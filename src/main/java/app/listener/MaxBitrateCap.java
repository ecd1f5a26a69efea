/*
 * Quality cap holding a bitrate ceiling that converts into an equal-valued BitrateConstraint, with
 * value equality and hashing on that integer. Its Companion returns MaxBitrateCapSerializer's
 * shared instance, and the two-argument constructor checks the decoder's field mask before storing
 * the value.
 */
package app.listener;

import kotlinx.serialization.internal.PluginExceptionsKt;

public final class MaxBitrateCap extends QualityCap {

    public static final ConstraintSerializer Companion = new ConstraintSerializer();

    public final int maxVariantBps;

    public MaxBitrateCap(int maxVariantBps) {
        this.maxVariantBps = maxVariantBps;
    }

    /**
     * Each call builds a new constraint, so MaxBitrateCap(800000) yields
     * BitrateConstraint(800000), equal by value to any earlier result.
     */
    public final QualityConstraint toConstraint() {
        return new BitrateConstraint(this.maxVariantBps);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof MaxBitrateCap) && this.maxVariantBps == ((MaxBitrateCap) obj).maxVariantBps;
    }

    public final int hashCode() {
        return this.maxVariantBps;
    }

    public final String toString() {
        return new StringBuilder("MaxBitrateCap(maxVariantBps=").append(this.maxVariantBps).append(')').toString();
    }

    public MaxBitrateCap(int seenFields, int maxVariantBps) {
        super();
        if (1 != (seenFields & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 1, MaxBitrateCapSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.maxVariantBps = maxVariantBps;
    }
}
