/*
 * Reads and writes EditPlaybackSettingsV2Task.Input.VideoPlaybackSettings as JSON. fromJson clears
 * one bit of mask0 for each recognised field it reads. If all three fields appeared, it uses the
 * plain constructor; otherwise it uses a cached reflective constructor that fills the absent
 * fields with their defaults. All three values go through one nullable Boolean adapter, so a JSON
 * null is accepted for each.
 */
package com.dortano.client.feature.personas.tasks

import com.dortano.client.feature.personas.tasks.EditPlaybackSettingsV2Task.Input
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
import java.lang.reflect.Constructor

class EditPlaybackSettingsV2Task_Input_VideoPlaybackSettingsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Input.VideoPlaybackSettings>() {
    private val options: JsonReader.Options = JsonReader.Options
        .of("vodChannelStartTitleAtBeginning", "autoplay", "disableBingeAutoplay")

    /**
     * One nullable Boolean adapter serves all three fields, since they share the same type.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "vodChannelStartTitleAtBeginning",
        )

    /**
     * Looked up on the first read that lacks a field and reused afterwards; it is volatile so
     * other threads see the stored reference, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Input.VideoPlaybackSettings>? = null

    override fun fromJson(reader: JsonReader): Input.VideoPlaybackSettings {
        var vodChannelStartTitleAtBeginning: Boolean? = null
        var autoplay: Boolean? = null
        var disableBingeAutoplay: Boolean? = null
        // Starts with every bit set. Bits 0, 1 and 2 stand for the three fields in declaration
        // order, and each is cleared as its field is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    vodChannelStartTitleAtBeginning = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    autoplay = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    disableBingeAutoplay = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // When all three fields were read, -1 with bits 0, 1 and 2 cleared is binary ...11111000,
        // which is -8.
        if (mask0 == -8) {
            return Input.VideoPlaybackSettings(
                vodChannelStartTitleAtBeginning = vodChannelStartTitleAtBeginning,
                autoplay = autoplay,
                disableBingeAutoplay = disableBingeAutoplay,
            )
        } else {
            // This constructor takes the three values, the mask and a marker; each set mask bit
            // makes Kotlin use that parameter's default. For example, if only autoplay was read,
            // mask0 is -3, so bits 0 and 2 stay set and the other two fields take their default of
            // null.
            val localConstructor: Constructor<Input.VideoPlaybackSettings> =
                this.constructorRef ?: Input.VideoPlaybackSettings::class.java.getDeclaredConstructor(
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Integer.TYPE,
                    DEFAULT_CONSTRUCTOR_MARKER,
                ).also {
                    this.constructorRef = it
                }
            return localConstructor.newInstance(
                vodChannelStartTitleAtBeginning,
                autoplay,
                disableBingeAutoplay,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Input.VideoPlaybackSettings?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("vodChannelStartTitleAtBeginning")
        booleanAdapter.toJson(writer, value_.vodChannelStartTitleAtBeginning)
        writer.name("autoplay")
        booleanAdapter.toJson(writer, value_.autoplay)
        writer.name("disableBingeAutoplay")
        booleanAdapter.toJson(writer, value_.disableBingeAutoplay)
        writer.endObject()
    }

    override fun toString(): String = buildString(76) {
        append("GeneratedJsonAdapter(")
        append("EditPlaybackSettingsV2Task.Input.VideoPlaybackSettings")
        append(')')
    }
}
