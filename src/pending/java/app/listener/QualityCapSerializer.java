package app.listener;

import core.DelegateProvider;
import kotlinx.serialization.KSerializer;

public final class QualityCapSerializer {
    public final KSerializer serializer() {
        // Requires lazySerializer to be a DelegateProvider whose value is a KSerializer; otherwise
        // the casts throw ClassCastException.
        return (KSerializer) ((DelegateProvider) QualityCap.lazySerializer).getValue();
    }
}
