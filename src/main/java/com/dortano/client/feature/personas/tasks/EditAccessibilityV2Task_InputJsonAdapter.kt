/*
 * Reads and writes EditAccessibilityV2Task.Input as a JSON object with the required keys "links"
 * and "accessibility". The Kotlin property accessibilityV2 is bound to the JSON key
 * "accessibility", so error calls pass the property name first and the JSON name second. fromJson
 * collects both values in a loop over names and checks for absent keys only after endObject.
 * toJson writes them back in the same order.
 */
package com.dortano.client.feature.personas.tasks

import com.dortano.client.feature.personas.models.AccessibilityV2
import com.dortano.client.feature.personas.models.Link
import com.dortano.client.feature.personas.tasks.EditAccessibilityV2Task.Input
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class EditAccessibilityV2Task_InputJsonAdapter constructor(
    moshi: Moshi,
) : JsonAdapter<Input>() {
    private val options: JsonReader.Options = JsonReader.Options.of("links",
        "accessibility")

    /**
     * Map<String, Link> loses its type arguments at runtime, so the full parameterized type is
     * built by hand. This lets Moshi return an adapter that parses each map value as a Link.
     */
    private val linksAdapter: JsonAdapter<Map<String, Link>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Link::class.java), emptySet(), "links")

    private val accessibilityV2Adapter: JsonAdapter<AccessibilityV2> =
        moshi.adapter(AccessibilityV2::class.java, emptySet(), "accessibilityV2")

    override fun fromJson(reader: JsonReader): Input {
        reader.beginObject()
        var links: Map<String, Link>? = null
        var accessibilityV2: AccessibilityV2? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> links = linksAdapter.fromJson(reader) ?: throw unexpectedNull("links", "links",
                    reader)
                // A JSON null for "accessibility" fails here with the property name
                // accessibilityV2 in the message. Omitting the key instead fails later through
                // missingProperty.
                1 -> accessibilityV2 = accessibilityV2Adapter.fromJson(reader) ?:
                        throw unexpectedNull("accessibilityV2", "accessibility", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Input(
            links = links ?: throw missingProperty("links", "links", reader),
            accessibilityV2 = accessibilityV2 ?: throw missingProperty("accessibilityV2", "accessibility",
                reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Input?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("links")
        linksAdapter.toJson(writer, value_.links)
        writer.name("accessibility")
        accessibilityV2Adapter.toJson(writer, value_.accessibilityV2)
        writer.endObject()
    }

    /**
     * The capacity 51 is the result's length: a 21-character prefix, 29 characters of type name
     * and the closing parenthesis.
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("EditAccessibilityV2Task.Input").append(')')
    }
}
