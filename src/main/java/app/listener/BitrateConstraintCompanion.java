/*
 * Hands out BitrateConstraintSerializer's shared instance for BitrateConstraint.
 */
package app.listener;

import kotlinx.serialization.KSerializer;

public final class BitrateConstraintCompanion {

    public final KSerializer serializer() {
        return BitrateConstraintSerializer.INSTANCE;
    }
}
