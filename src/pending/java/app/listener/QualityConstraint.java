package app.listener;

import markers.Serializable2;
import helpers.AdapterHelper;
import core.LazyMode;
import player.session.MessageSupplier;

@Serializable2
public abstract class QualityConstraint {
    public static final PlaybackConstraintUtil Companion = new PlaybackConstraintUtil();
    public static final Object lazySerializer;

    static {
        new ResolutionConstraint(null, 72);
        // The serializer is created lazily on first access, not when this class loads.
        lazySerializer = AdapterHelper.lazyWithMode(LazyMode.PUBLICATION, new MessageSupplier(29));
    }
}
