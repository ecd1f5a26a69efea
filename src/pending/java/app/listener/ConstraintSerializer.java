package app.listener;

import kotlinx.serialization.KSerializer;

public final class ConstraintSerializer {

    public final KSerializer serializer() {
        // Returns the shared MaxBitrateCapSerializer2 field rather than building a serializer.
        return MaxBitrateCapSerializer2.serializer;
    }
}
