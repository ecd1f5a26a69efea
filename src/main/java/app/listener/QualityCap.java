/*
 * Abstract base for caps that each convert into a quality constraint, with a shared default cap
 * and a lazily built serializer.
 */
package app.listener;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public abstract class QualityCap {

    public static final QualityCapSerializer Companion = new QualityCapSerializer();
    public static final MaxResolutionCap noCap = new MaxResolutionCap();

    public static final Object lazySerializer;

    static {
        // PUBLICATION lets racing threads each run the initializer; only the first finished value
        // is kept.
        lazySerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new VideoQualityCapDescriptorProvider(0));
    }

    public abstract QualityConstraint toConstraint();
}
