/*
 * Converts MediaTypesDto to and from a JSON object with keys count, latest and mediaType. Each
 * property gets its own adapter from the Moshi instance, chosen by its boxed type. So count is
 * read as an Int, latest as a Long and mediaType as a String. fromJson tolerates missing and
 * unknown keys and leaves absent properties null. toJson writes the three keys in a fixed order.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("DEPRECATION", "ArrayInDataClass", "RemoveEmptyParenthesesFromAnnotationEntry",
    "REDUNDANT_PROJECTION", "RedundantVisibilityModifier", "LocalVariableName",
    "RedundantSemicolon", "RedundantUnitReturnType", "MemberVisibilityCanBePrivate",
    "UNCHECKED_CAST", "SENSELESS_COMPARISON", "FINAL_UPPER_BOUND")
public class MediaTypesDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MediaTypesDto>() {
    /**
     * Positions give the branch numbers in fromJson: count 0, latest 1, mediaType 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("count", "latest", "mediaType")

    /**
     * javaObjectType requests the adapter for the boxed Integer rather than the primitive int,
     * matching the nullable property.
     */
    private val countAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "count")

    /**
     * latest is read as a Long, so a value beyond the Int range, such as 3000000000, still parses.
     */
    private val latestAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
            "latest")

    private val mediaTypeAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "mediaType")

    /**
     * Capacity 35 is 21 characters, plus 13 for the class name, plus 1.
     */
    public override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("MediaTypesDto").append(')') }

    override fun fromJson(reader: JsonReader): MediaTypesDto {
        var count: Int? = null
        var latest: Long? = null
        var mediaType: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key gives -1, and both its name and its value are skipped, so extra
            // fields do not break parsing.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A number that is not a whole Int, such as 2.5 or 3000000000, makes the Int
                    // adapter throw instead of truncating.
                    count = countAdapter.fromJson(reader)
                }
                1 -> {
                    latest = latestAdapter.fromJson(reader)
                }
                2 -> {
                    mediaType = mediaTypeAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // Built from whatever keys were seen; {} gives count, latest and mediaType all null.
        return MediaTypesDto(
            count = count,
            latest = latest,
            mediaType = mediaType
        )
    }

    override fun toJson(writer: JsonWriter, value_: MediaTypesDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The three names are always written in this order, whatever order the input had.
        writer.beginObject()
        writer.name("count")
        countAdapter.toJson(writer, value_.count)
        writer.name("latest")
        latestAdapter.toJson(writer, value_.latest)
        writer.name("mediaType")
        mediaTypeAdapter.toJson(writer, value_.mediaType)
        writer.endObject()
    }
}
