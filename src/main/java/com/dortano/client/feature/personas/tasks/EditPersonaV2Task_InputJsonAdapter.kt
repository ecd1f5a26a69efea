/*
 * Converts EditPersonaV2Task.Input between JSON and objects, passing the links map to a
 * Map<String, Link> adapter and the persona object to the adapter Moshi supplies for
 * EditPersonaV2. On read, both keys are required and must not be null, and unknown keys are
 * skipped. On write, links is emitted before persona.
 */
package com.dortano.client.feature.personas.tasks

import com.dortano.client.feature.personas.models.Link
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

@Suppress("unused")
public class EditPersonaV2Task_InputJsonAdapter(moshi: Moshi) :
    JsonAdapter<EditPersonaV2Task.Input>() {
    /**
     * Index 0 is links and index 1 is persona, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("links", "persona")

    private val mapOfStringLinkAdapter: JsonAdapter<Map<String, Link>> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            Link::class.java), emptySet(), "links")

    /**
     * Resolved through the same Moshi instance, so parsing of the nested persona follows whatever
     * adapter is registered for EditPersonaV2.
     */
    private val editPersonaV2Adapter: JsonAdapter<EditPersonaV2Task.Input.EditPersonaV2> =
            moshi.adapter(EditPersonaV2Task.Input.EditPersonaV2::class.java, emptySet(), "persona")

    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(").append("EditPersonaV2Task.Input").append(')')
    }

    override fun fromJson(reader: JsonReader): EditPersonaV2Task.Input {
        reader.beginObject()
        var links: Map<String, Link>? = null
        var persona: EditPersonaV2Task.Input.EditPersonaV2? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null for links or persona throws at once, while an empty map {} is
                // accepted as a valid value.
                0 -> links = mapOfStringLinkAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull("links",
                            "links", reader)
                1 -> persona = editPersonaV2Adapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull("persona",
                            "persona", reader)
            }
        }
        reader.endObject()
        // Missing keys are caught only here, after endObject, so the error names the first absent
        // property in argument order, links before persona.
        return EditPersonaV2Task.Input(
            links = links ?: throw MoshiUtil.missingProperty("links", "links", reader),
            persona = persona ?: throw MoshiUtil.missingProperty("persona", "persona", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: EditPersonaV2Task.Input?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("links")
        mapOfStringLinkAdapter.toJson(writer, value_.links)
        writer.name("persona")
        editPersonaV2Adapter.toJson(writer, value_.persona)
        writer.endObject()
    }
}
