// Uses kotlinx.serialization's generated-serializer internals directly.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.listener

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * Builds the serializer of the sealed video quality cap hierarchy, for [QualityCap]'s lazy
 * serializer.
 */
@OptIn(InternalSerializationApi::class)
internal class VideoQualityCapDescriptorProvider(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = SealedClassSerializer(
        "com.sky.core.player.sdk.trackselection.VideoQualityCap",
        QualityCap::class,
        arrayOf(NoneCap::class, MaxBitrateCap::class, MaxResolutionCap::class, DrmCapabilityVideoQualityCap::class),
        arrayOf(
            ObjectSerializer("com.sky.core.player.sdk.trackselection.VideoQualityCap.None", NoneCap, emptyArray()),
            MaxBitrateCapSerializer,
            MaxResolutionCap.serializer(),
            DrmCapabilityVideoQualityCap.serializer(),
        ),
    )
}
