/*
 * Converts video playback settings, three optional booleans, to and from a JSON object whose keys
 * match the property names. fromJson reads each known key through one boxed Boolean adapter,
 * leaves absent keys null and ignores unknown ones. toJson writes all three keys in a fixed order,
 * and no state is kept between calls.
 */
package com.dortano.client.feature.personas.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@PublishedApi
internal class PersonaV2_VideoPlaybackSettingsJsonAdapter(moshi: Moshi) : JsonAdapter<PersonaV2.VideoPlaybackSettings>() {
    /**
     * The capacity 53 is the exact label length: 21 for the prefix, 31 for the type name and 1 for
     * the closing parenthesis.
     */
    public override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("PersonaV2.VideoPlaybackSettings").append(')')
    }

    /**
     * Indices 0 to 2 of this list are what the when branches in fromJson switch on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("vodChannelStartTitleAtBeginning",
        "disableBingeAutoplay", "autoplay")

    /**
     * One boxed adapter serves all three keys, so a JSON null gives null and a non-boolean value
     * fails the read.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "vodChannelStartTitleAtBeginning")

    public override fun fromJson(reader: JsonReader): PersonaV2.VideoPlaybackSettings {
        reader.beginObject()
        var vodChannelStartTitleAtBeginning: Boolean? = null
        var disableBingeAutoplay: Boolean? = null
        var autoplay: Boolean? = null
        // A key read twice keeps its last value, and a key never seen stays null.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> vodChannelStartTitleAtBeginning = booleanAdapter.fromJson(reader)
                1 -> disableBingeAutoplay = booleanAdapter.fromJson(reader)
                2 -> autoplay = booleanAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    // An unmatched name is left unread by selectName, so the name and its value
                    // are both skipped.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PersonaV2.VideoPlaybackSettings(
            vodChannelStartTitleAtBeginning = vodChannelStartTitleAtBeginning,
            disableBingeAutoplay = disableBingeAutoplay, autoplay = autoplay)
    }

    public override fun toJson(writer: JsonWriter, value_: PersonaV2.VideoPlaybackSettings?) {
        // Only a non-null object can be written; nullable values need the nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null settings still pass through the adapter, and with the writer's default null
        // handling their keys are omitted.
        writer.beginObject()
        writer.name("vodChannelStartTitleAtBeginning")
        booleanAdapter.toJson(writer, value_.vodChannelStartTitleAtBeginning)
        writer.name("disableBingeAutoplay")
        booleanAdapter.toJson(writer, value_.disableBingeAutoplay)
        writer.name("autoplay")
        booleanAdapter.toJson(writer, value_.autoplay)
        writer.endObject()
    }
}
