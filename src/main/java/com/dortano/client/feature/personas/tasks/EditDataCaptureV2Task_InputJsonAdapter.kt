/*
 * Reads and writes the newer data capture input as a JSON object. fromJson collects fields into
 * locals in any order and skips unknown names. It then checks that links was seen before building
 * the object. toJson emits all four keys in a fixed order.
 */
package com.dortano.client.feature.personas.tasks

import com.dortano.client.feature.personas.models.Link
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

class EditDataCaptureV2Task_InputJsonAdapter(
    moshi: Moshi
) : JsonAdapter<`EditDataCaptureV2Task$Input`>() {

    /**
     * The branches 0 to 3 in fromJson follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("links", "birthyear", "gender",
            "zipcode")

    /**
     * This adapter is built for the full Map<String, Link> type, so the map and its Link values
     * are read by whatever adapter Moshi resolves for Link.
     */
    private val linksAdapter: JsonAdapter<Map<String, Link>> = moshi.adapter(Types.newParameterizedType(Map::class.java,
            String::class.java, Link::class.java), emptySet(), "links")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "birthyear")

    override fun toString(): String = "GeneratedJsonAdapter(${"EditDataCaptureV2Task.Input"})"

    override fun fromJson(reader: JsonReader): `EditDataCaptureV2Task$Input` {
        var links: Map<String, Link>? = null
        var birthyear: String? = null
        var gender: String? = null
        var zipcode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for links fails here, while the three text fields accept null.
                0 -> links = linksAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("links", "links",
                        reader)
                1 -> birthyear = stringAdapter.fromJson(reader)
                2 -> gender = stringAdapter.fromJson(reader)
                3 -> zipcode = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject runs before the required check, so a missing links is reported only after the
        // whole object has been read.
        reader.endObject()
        return `EditDataCaptureV2Task$Input`(
            links = links ?: throw MoshiUtil.missingProperty("links", "links", reader),
            birthyear = birthyear,
            gender = gender,
            zipcode = zipcode
        )
    }

    /**
     * A null value throws rather than being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: `EditDataCaptureV2Task$Input`?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Text fields are written even when null; how a null is emitted is left to the string
        // adapter and the writer.
        writer.beginObject()
        writer.name("links")
        linksAdapter.toJson(writer, value_.links)
        writer.name("birthyear")
        stringAdapter.toJson(writer, value_.birthyear)
        writer.name("gender")
        stringAdapter.toJson(writer, value_.gender)
        writer.name("zipcode")
        stringAdapter.toJson(writer, value_.zipcode)
        writer.endObject()
    }
}
