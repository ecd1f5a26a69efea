package app.listener;

import kotlin.Lazy;
import kotlinx.serialization.KSerializer;

public final class QualityCapSerializer {
    public final KSerializer serializer() {
        // Requires lazySerializer to be a Lazy whose value is a KSerializer; otherwise
        // the casts throw ClassCastException.
        return (KSerializer) ((Lazy) QualityCap.lazySerializer).getValue();
    }
}
