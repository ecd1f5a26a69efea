/*
 * Abstract base for quality constraints; class initialization sets up a utility companion and a
 * lazily built serializer holder in publication mode.
 */
package app.listener;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import player.session.MessageSupplier;

public abstract class QualityConstraint {
    public static final PlaybackConstraintUtil Companion = PlaybackConstraintUtil.INSTANCE;
    public static final Object lazySerializer;

    static {
        new ResolutionConstraint(null, 72);
        lazySerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new MessageSupplier(29));
    }
}
