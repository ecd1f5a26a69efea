/*
 * Converts EditPlaybackSettingsV2Task.Input to and from JSON with Moshi. fromJson walks the object
 * once and hands the links and playout values to nested adapters built at construction. It builds
 * Input only after endObject, once both values are known to be present. toJson writes the two
 * names in a fixed order through the same adapters.
 */
package com.dortano.client.feature.personas.tasks

import com.dortano.client.feature.personas.models.Link
import com.dortano.client.feature.personas.tasks.EditPlaybackSettingsV2Task.Input
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class EditPlaybackSettingsV2Task_InputJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Input>() {
    /**
     * The order of names here fixes the indexes selectName returns: 0 for links, 1 for playout,
     * and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("links", "playout")

    /**
     * Uses whatever adapter the Moshi instance supplies for Map<String, Link>.
     */
    private val linksAdapter: JsonAdapter<Map<String, Link>> = moshi.adapter(
        Types.newParameterizedType(
            Map::class.java,
            String::class.java, Link::class.java,
        ),
        emptySet(),
        "links",
    )

    private val playoutAdapter: JsonAdapter<Input.VideoPlaybackSettings> =
        moshi.adapter(
            Input.VideoPlaybackSettings::class.java,
            emptySet(),
            "playout",
        )

    override fun fromJson(reader: JsonReader): Input {
        var links: Map<String, Link>? = null
        var playout: Input.VideoPlaybackSettings? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A name seen twice overwrites the earlier value, so the last one wins. An explicit
            // JSON null throws unexpectedNull, while an absent key is caught after the loop by
            // missingProperty.
            when (reader.selectName(options)) {
                0 ->
                    links = linksAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "links",
                        "links",
                        reader,
                    )
                1 ->
                    playout = playoutAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "playout",
                        "playout",
                        reader,
                    )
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
            playout = playout ?: throw missingProperty("playout", "playout", reader),
        )
    }

    /**
     * Rejects a null value outright; both properties are non-null, so every written object holds
     * links and playout.
     */
    override fun toJson(writer: JsonWriter, value_: Input?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("links")
        linksAdapter.toJson(writer, value_.links)
        writer.name("playout")
        playoutAdapter.toJson(writer, value_.playout)
        writer.endObject()
    }

    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("EditPlaybackSettingsV2Task.Input").append(')')
    }
}
