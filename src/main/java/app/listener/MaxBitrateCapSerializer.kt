// Uses kotlinx.serialization's generated-serializer internals directly.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.listener

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object MaxBitrateCapSerializer : GeneratedSerializer<MaxBitrateCap> {
    /**
     * The element count of 1 must equal the number of addElement calls below.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.sky.core.player.sdk.trackselection.VideoQualityCap.MaxBitrateCap", MaxBitrateCapSerializer, 1).apply {
        addElement("maxVariantBps", false)
    }
    override fun serialize(encoder: Encoder, obj: MaxBitrateCap) {
        val has = encoder.beginStructure(descriptor)
        has.encodeIntElement(descriptor, 0, obj.maxVariantBps)
        has.endStructure(descriptor)
    }
    override fun deserialize(decoder: Decoder): MaxBitrateCap {
        val ENCODE = decoder.beginStructure(descriptor)
        var empty1 = 0
        var empty2 = 0
        // Reads element indices until -1 marks the end of the structure; any other unknown index
        // throws.
        loop@ while (true) @Suppress("KotlinConstantConditions")when (val index = ENCODE.decodeElementIndex(descriptor)) {
            // Bit 1 of the mask records that field 0 was read.
            0 -> {empty2 = ENCODE.decodeIntElement(descriptor, 0);empty1 = empty1 or 1}
            -1 -> break@loop
            else -> throw UnknownFieldException(index)
        }
        ENCODE.endStructure(descriptor)
        // The seen-field mask goes first and the value second; if the field never appears, both
        // stay 0.
        return MaxBitrateCap(empty1, empty2)
    }
    /**
     * Serializers are listed in element-index order, so index 0 is the Int.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(IntSerializer)
}
