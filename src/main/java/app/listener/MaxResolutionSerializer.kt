// Uses kotlinx.serialization's generated-serializer internals directly.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.listener

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Serializes ResolutionConstraint under the serial name "MaxResolution": nullable widthPixels at
 * index 0 and required heightPixels at index 1.
 */
@OptIn(InternalSerializationApi::class)
internal object MaxResolutionSerializer : GeneratedSerializer<ResolutionConstraint> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("MaxResolution", this, 2).apply {
        // true marks widthPixels as optional, so input without it decodes with a null width.
        addElement("widthPixels", true)
        addElement("heightPixels", false)
    }

    /**
     * Listed in element index order, with the width serializer made nullable.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Int.serializer().nullable, Int.serializer())

    override fun deserialize(decoder: Decoder): ResolutionConstraint {
        val serialDesc = descriptor
        val composite = decoder.beginStructure(serialDesc)
        var shouldDecodeElement = true
        // Bit 1 marks widthPixels as read and bit 2 marks heightPixels.
        var seen = 0
        var widthPixels: Int? = null
        var heightPixels = 0
        while (shouldDecodeElement) {
            when (val index = composite.decodeElementIndex(serialDesc)) {
                0 -> {
                    // The current width is passed as the previous value, which is null unless the
                    // element appeared earlier.
                    widthPixels = composite
                        .decodeNullableSerializableElement(serialDesc, 0, Int.serializer(), widthPixels)
                    seen = seen or 1
                }

                1 -> {
                    heightPixels = composite.decodeIntElement(serialDesc, 1)
                    seen = seen or 2
                }
                CompositeDecoder.DECODE_DONE -> shouldDecodeElement = false
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(serialDesc)
        // heightPixels is required
        if (seen and 2 != 2) {
            // Input holding only widthPixels leaves seen at 1, and 1 and 2 is 0, so this throws
            // and reports heightPixels as missing.
            throwMissingFieldException(seen, 2, serialDesc)
        }
        return ResolutionConstraint(widthPixels, heightPixels)
    }

    override fun serialize(encoder: Encoder, value: ResolutionConstraint) {
        val serialDesc = descriptor
        val composite = encoder.beginStructure(serialDesc)
        // A null width is left out unless the format asks for defaults to be encoded; decoding
        // then restores the null.
        if (composite.shouldEncodeElementDefault(serialDesc, 0) || value.widthPixels != null) {
            composite.encodeNullableSerializableElement(serialDesc, 0, Int.serializer(), value.widthPixels)
        }
        // Always written, because heightPixels is required.
        composite.encodeIntElement(serialDesc, 1, value.heightPixels)
        composite.endStructure(serialDesc)
    }
}
