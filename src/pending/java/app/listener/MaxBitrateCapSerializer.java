/*
 * Returns MaxResolutionCapSerializer's shared instance from serializer().
 */
package app.listener;

import kotlinx.serialization.KSerializer;

public final class MaxBitrateCapSerializer {
    public final KSerializer serializer() {
        return MaxResolutionCapSerializer.INSTANCE;
    }
}
