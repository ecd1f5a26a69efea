/*
 * Returns the static serializer held by DrmCapabilityVideoQualityCapSerializer.
 */
package app.listener;

import kotlinx.serialization.KSerializer;

public final class MaxVariantSerializer {
    public final KSerializer serializer() {
        return DrmCapabilityVideoQualityCapSerializer.serializer;
    }
}
