/*
 * Quality constraint carrying a single bitrate ceiling, compared, hashed and printed by that
 * integer alone. It has a plain constructor and a second one whose leading mask records which
 * fields a decoder actually read.
 */
package app.listener;

import kotlinx.serialization.internal.PluginExceptionsKt;

public final class BitrateConstraint extends QualityConstraint {

    public static final BitrateConstraintCompanion Companion = new BitrateConstraintCompanion();

    public final int maxVariantBps;

    public BitrateConstraint(int maxVariantBps) {
        this.maxVariantBps = maxVariantBps;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof BitrateConstraint) && this.maxVariantBps == ((BitrateConstraint) obj).maxVariantBps;
    }

    public final int hashCode() {
        return this.maxVariantBps;
    }

    public final String toString() {
        return new StringBuilder("BitrateConstraint(maxVariantBps=").append(this.maxVariantBps).append(')').toString();
    }

    public BitrateConstraint(int seenFields, int maxVariantBps) {
        super();
        // Bit 0 of seenFields marks maxVariantBps as read: a mask of 1 builds the object, while a
        // mask of 0 raises the missing-field exception with 1 as the required mask.
        if (1 != (seenFields & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 1, BitrateConstraintSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.maxVariantBps = maxVariantBps;
    }
}
