// Uses kotlinx.serialization's generated-serializer internals directly.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.listener

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Serializes BitrateConstraint as a structure with one Int element, maxVariantBps, at index 0.
 */
@OptIn(InternalSerializationApi::class)
internal object BitrateConstraintSerializer : GeneratedSerializer<BitrateConstraint> {
    /**
     * false marks the element as not optional, so decoding fails when it is absent.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("BitrateConstraint", this, 1).apply {
        addElement("maxVariantBps", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Int.serializer())

    override fun deserialize(decoder: Decoder): BitrateConstraint {
        val serialDesc = descriptor
        val composite = decoder.beginStructure(serialDesc)
        var shouldDecodeElement = true
        // Bit mask of decoded elements; bit 1 is set once index 0 has been read.
        var seen = 0
        var maxVariantBps = 0
        while (shouldDecodeElement) {
            // The decoder returns element indices until DECODE_DONE, and any index other than 0
            // throws UnknownFieldException.
            when (val index = composite.decodeElementIndex(serialDesc)) {
                0 -> {
                    maxVariantBps = composite.decodeIntElement(serialDesc, 0)
                    seen = 1
                }
                CompositeDecoder.DECODE_DONE -> shouldDecodeElement = false
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(serialDesc)
        // maxVariantBps is required
        if (seen and 1 != 1) {
            // Empty input leaves seen at 0, and 0 and 1 is 0, so this throws with the required
            // mask 1 to report maxVariantBps as missing.
            throwMissingFieldException(seen, 1, serialDesc)
        }
        return BitrateConstraint(maxVariantBps)
    }

    override fun serialize(encoder: Encoder, value: BitrateConstraint) {
        val serialDesc = descriptor
        val composite = encoder.beginStructure(serialDesc)
        // Always written, because the element has no default.
        composite.encodeIntElement(serialDesc, 0, value.maxVariantBps)
        composite.endStructure(serialDesc)
    }
}
