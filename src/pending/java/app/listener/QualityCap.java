package app.listener;

import markers.Serializable2;
import helpers.AdapterHelper;
import core.LazyMode;

@Serializable2
public abstract class QualityCap {

    public static final QualityCapSerializer Companion = new QualityCapSerializer();
    public static final MaxResolutionCap noCap = new MaxResolutionCap();

    public static final Object lazySerializer;

    static {
        // The serializer is built lazily on first access through QualityCapSerializer, not at
        // class load.
        lazySerializer = AdapterHelper.lazyWithMode(LazyMode.PUBLICATION, new VideoQualityCapDescriptorProvider(0));
    }

    public abstract QualityConstraint toConstraint();
}
