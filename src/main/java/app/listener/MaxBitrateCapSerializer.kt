// Uses kotlinx.serialization's generated-serializer internals directly.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.listener

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object MaxBitrateCapSerializer : GeneratedSerializer<MaxBitrateCap> {
    /**
     * The descriptor has one element: index 0 is maxVariantBps, and it is marked as required.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.sky.core.player.sdk.trackselection.VideoQualityCap.MaxBitrateCap", MaxBitrateCapSerializer, 1).apply {
        addElement("maxVariantBps", false)
    }
    override fun serialize(encoder: Encoder, obj: MaxBitrateCap) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeIntElement(descriptor, 0, obj.maxVariantBps)
        composite.endStructure(descriptor)
    }
    override fun deserialize(decoder: Decoder): MaxBitrateCap {
        val composite = decoder.beginStructure(descriptor)
        // seen is a bit mask of decoded fields. Bit 1 is set once maxVariantBps is read, and the
        // mask is passed with the value to the two-argument MaxBitrateCap constructor.
        var seen = 0
        // This stays 0 if the element never appears, and in that case seen is also 0.
        var maxVariantBps = 0
        // Reads element indexes until DECODE_DONE. Any index other than 0 throws
        // UnknownFieldException instead of being skipped.
        loop@ while (true) @Suppress("KotlinConstantConditions")when (val index = composite.decodeElementIndex(descriptor)) {
            0 -> {maxVariantBps = composite.decodeIntElement(descriptor, 0);seen = seen or 1}
            CompositeDecoder.DECODE_DONE -> break@loop
            else -> throw UnknownFieldException(index)
        }
        // endStructure must come after the loop so that the decoder closes the structure it
        // opened.
        composite.endStructure(descriptor)
        return MaxBitrateCap(seen, maxVariantBps)
    }
    /**
     * Lists the element serializers in descriptor index order, which here is a single Int
     * serializer for maxVariantBps.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(IntSerializer)
}
