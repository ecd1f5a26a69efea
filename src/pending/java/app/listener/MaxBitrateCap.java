package app.listener;

import serialization.EmptyTypeParameterSerializers;
import markers.Serializable2;
import strings.HashUtils;

@Serializable2
public final class MaxBitrateCap extends QualityCap {

    public static final ConstraintSerializer Companion = new ConstraintSerializer();

    public final int maxVariantBps;

    public MaxBitrateCap(int maxVariantBps) {
        this.maxVariantBps = maxVariantBps;
    }

    /**
     * Maps to a BitrateConstraint carrying the same maxVariantBps.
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
        return HashUtils.appendIntThenChar(new StringBuilder("MaxBitrateCap(maxVariantBps="), this.maxVariantBps, ')');
    }

    /**
     * Deserialization constructor: bit 0 of seenFields marks maxVariantBps as present.
     */
    public MaxBitrateCap(int seenFields, int maxVariantBps) {
        super();
        if (1 != (seenFields & 1)) {
            // When the field is absent, throwMissingFields reports it; the throw null after it
            // makes this branch end in an exception either way.
            EmptyTypeParameterSerializers.throwMissingFields(seenFields, 1, MaxBitrateCapSerializer2.serializer.getDescriptor());
            throw null;
        }
        this.maxVariantBps = maxVariantBps;
    }
}
