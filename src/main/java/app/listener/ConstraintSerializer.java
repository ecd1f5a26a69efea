package app.listener;

import kotlinx.serialization.KSerializer;

public final class ConstraintSerializer {

    public final KSerializer serializer() {
        // Returns the shared MaxBitrateCapSerializer instance rather than building a serializer.
        return MaxBitrateCapSerializer.INSTANCE;
    }
}
