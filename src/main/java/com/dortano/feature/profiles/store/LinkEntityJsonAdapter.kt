/*
 * Converts LinkEntity to and from a JSON object with the keys href, type, overrideContentType and
 * overrideAcceptType. A String adapter handles the two required keys, and a nullable one handles
 * the two optional keys. fromJson collects values into locals and records in a bit mask which
 * optional keys appeared. It then calls either the primary constructor or a defaults constructor
 * found by reflection and cached in a volatile field. toJson writes the fields in the same order
 * as the option names.
 */
package com.dortano.feature.profiles.store

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LinkEntityJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LinkEntity>() {
    /**
     * selectName returns the position of a matching name in this list, so this order fixes cases 0
     * to 3 in fromJson; any other name gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("href", "type", "overrideContentType", "overrideAcceptType")

    /**
     * Shared by href and type, so a JSON null for either throws in fromJson instead of becoming
     * null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "href")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "overrideContentType")

    /**
     * Looked up once and reused; volatile so other threads see the stored value, and a race at
     * worst repeats the lookup.
     */
    @Volatile
    private var cachedConstructor: Constructor<LinkEntity>? = null

    override fun fromJson(reader: JsonReader): LinkEntity {
        var href: String? = null
        var type: String? = null
        var overrideContentType: String? = null
        var overrideAcceptType: String? = null
        // Each optional property that was read clears its bit in the mask
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their value so the loop stays on the
                    // next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> href = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("href", "href", reader)
                1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                2 -> {
                    overrideContentType = nullableStringAdapter.fromJson(reader)
                    // Clears bit 2, and case 3 clears bit 3 the same way; an explicit JSON null
                    // still counts as read.
                    mask = mask and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    overrideAcceptType = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFF7.toInt()
                }
            }
        }
        reader.endObject()
        // All optional properties present: the primary constructor can be used directly
        if (mask == 0xFFFFFFF3.toInt()) {
            // Missing href or type is reported only after the whole object has been consumed, in
            // both branches.
            return LinkEntity(href ?: throw Util.missingProperty("href", "href", reader), type
                    ?: throw Util.missingProperty("type", "type", reader), overrideContentType,
                overrideAcceptType)
        } else {
            // Otherwise the synthetic defaults constructor fills in the missing ones
            val localConstructor = cachedConstructor
            val constructor =
                localConstructor ?: LinkEntity::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { cachedConstructor = it }
            // Bits still set in mask make the constructor use the declared default for that
            // parameter; for example, reading only overrideContentType leaves bit 3 set, so
            // overrideAcceptType gets its default.
            return constructor.newInstance(
                href ?: throw Util.missingProperty("href", "href", reader),
                type ?: throw Util.missingProperty("type", "type", reader),
                overrideContentType,
                overrideAcceptType,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: LinkEntity?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("href")
        stringAdapter.toJson(writer, value.href)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("overrideContentType")
        nullableStringAdapter.toJson(writer, value.overrideContentType)
        writer.name("overrideAcceptType")
        nullableStringAdapter.toJson(writer, value.overrideAcceptType)
        writer.endObject()
    }

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("LinkEntity").append(')')
    }
}
