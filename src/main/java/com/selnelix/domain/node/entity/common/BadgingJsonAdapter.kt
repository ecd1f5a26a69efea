/*
 * Reads and writes Badging as a JSON object, passing each field to an adapter that is fetched from
 * Moshi once at construction, including the adapters for the nested VideoFormat list and
 * BadgingTuneInBadging. The two lists are required: fromJson rejects both an explicit null and a
 * missing key for them. The tag line and tune-in badge may be null or absent. Keys may arrive in
 * any order, and the object is built only after the whole JSON object has been consumed.
 */
package com.selnelix.domain.node.entity.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

internal class BadgingJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Badging>() {
    private val options: JsonReader.Options = JsonReader.Options.of("videoFormats", "audioTracks",
            "availabilityTagLine", "tuneInBadging")

    /**
     * Types.newParameterizedType keeps the element type, so Moshi returns a list adapter that
     * decodes each element with the VideoFormat adapter rather than producing a raw list.
     */
    private val videoFormatsAdapter: JsonAdapter<List<VideoFormat>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, VideoFormat::class.java),
            emptySet(), "videoFormats")

    private val audioTracksAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "audioTracks")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "availabilityTagLine")

    private val nullableBadgingTuneInBadgingAdapter: JsonAdapter<BadgingTuneInBadging?> =
            moshi.adapter(BadgingTuneInBadging::class.java, emptySet(), "tuneInBadging")

    public override fun toString(): String = "GeneratedJsonAdapter(${"Badging"})"

    public override fun fromJson(reader: JsonReader): Badging {
        var videoFormats: List<VideoFormat>? = null
        var audioTracks: List<String>? = null
        var availabilityTagLine: String? = null
        var tuneInBadging: BadgingTuneInBadging? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null here becomes an error naming the field, because the list
                    // property is non-null.
                    videoFormats = videoFormatsAdapter.fromJson(reader) ?: throw
                            MoshiUtil.unexpectedNull("videoFormats", "videoFormats", reader)
                }
                1 -> {
                    audioTracks = audioTracksAdapter.fromJson(reader) ?: throw
                            MoshiUtil.unexpectedNull("audioTracks", "audioTracks", reader)
                }
                2 -> {
                    availabilityTagLine = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    tuneInBadging = nullableBadgingTuneInBadgingAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its variable null and fails here with a
        // missing-property error. For example, {"audioTracks": []} fails on videoFormats, while
        // the nullable fields simply stay null.
        return Badging(
                videoFormats = videoFormats ?: throw MoshiUtil.missingProperty(
                        "videoFormats", "videoFormats", reader),
                audioTracks = audioTracks ?: throw MoshiUtil.missingProperty("audioTracks",
                        "audioTracks", reader),
                availabilityTagLine = availabilityTagLine,
                tuneInBadging = tuneInBadging
                )
    }

    /**
     * Each key is named before its value. With a writer whose serializeNulls is off, Moshi drops a
     * null field together with its name, so the output may hold fewer than four keys.
     */
    public override fun toJson(writer: JsonWriter, value: Badging?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("videoFormats")
        videoFormatsAdapter.toJson(writer, value.videoFormats)
        writer.name("audioTracks")
        audioTracksAdapter.toJson(writer, value.audioTracks)
        writer.name("availabilityTagLine")
        nullableStringAdapter.toJson(writer, value.availabilityTagLine)
        writer.name("tuneInBadging")
        nullableBadgingTuneInBadgingAdapter.toJson(writer, value.tuneInBadging)
        writer.endObject()
    }
}
