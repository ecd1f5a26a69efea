/*
 * Collects encoded values into a map keyed by String. Entries are written through store and
 * encodeEnumElement, and finishValue does nothing. The serializers module is read from the config
 * once, at construction, and handed back on every request.
 */
package app.serialization.map

import app.playback.AbstractPlayerEncoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor

class MapEncoder(
    config: MapEncoderParams
) : AbstractPlayerEncoder(5) {

    private val serializersModule: O2.a_2 = config.utils
    private val values: MutableMap<String, Any> = mutableMapOf()

    override fun encodeSerializableValue(serializer: KSerializer<Any?>, value: Any?) {
        if (serializer is O6.b_2<*>) {
            @Suppress("UNCHECKED_CAST")
            val polyMorphicSerializer = serializer as O6.b_2<Any>
            // The serializer W returns for this value both names the stored type and encodes the
            // value, so the two always agree.
            val actualSerializer: KSerializer<Any?> = Q1.t_2.W(polyMorphicSerializer, this, value as Any)
            // The concrete serial name is stored under "type", nested in the current tag.
            val currentTag = c6.l_2.t0(tagStack as ArrayList<*>) as String? ?: ""
            // The type entry is written before serialize runs, so it stays in the map even if
            // serialization later throws.
            storeString(joinNames(currentTag, "type"), actualSerializer.descriptor.serialName)
            actualSerializer.serialize(this, value)
        } else {
            serializer.serialize(this, value)
        }
    }

    override fun encodeEnumElement(key: String, enumDescriptor: SerialDescriptor, index: Int) {
        val enumName = enumDescriptor.getElementName(index)
        // Enums are stored by element name rather than index, and a repeated key overwrites the
        // earlier entry.
        values[key] = enumName
    }

    override fun finishValue(value: String) { /* NO-OP */
    }

    override fun serializersModule(): O2.a_2 = serializersModule

    override fun store(key: String, value: Any) {
        // Later writes to the same key replace earlier ones, and nothing in this class ever
        // removes entries from values.
        values[key] = value
    }
}
