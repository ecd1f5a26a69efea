/*
 * Returns MaxResolutionSerializer's shared instance from serializer().
 */
package app.listener;

import kotlinx.serialization.KSerializer;

public final class ResolutionCapSerializer {
    public final KSerializer serializer() {
        return MaxResolutionSerializer.INSTANCE;
    }
}
