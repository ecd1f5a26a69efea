/*
 * Converts VideoFormat to and from a JSON object with the keys videoFormat and colourSpaces.
 * fromJson collects both values in any order and skips unknown keys. It throws JsonDataException
 * when either key is missing or explicitly null, since neither property has a fallback or a
 * defaults constructor path. toJson writes both keys, videoFormat first.
 */
package com.selnelix.domain.node.entity.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

class VideoFormatJsonAdapter(
        moshi: Moshi
) : JsonAdapter<VideoFormat>() {
    private val options: JsonReader.Options = JsonReader.Options.of("videoFormat", "colourSpaces")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "videoFormat")

    /**
     * Built from a parameterized List<String> type, so Moshi returns a list adapter whose elements
     * go through the String adapter.
     */
    private val stringListAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
                emptySet(), "colourSpaces")

    /**
     * The capacity 33 is the exact length of "GeneratedJsonAdapter(VideoFormat)": 21 characters of
     * prefix, 11 for the name and 1 for the closing parenthesis.
     */
    @Suppress("unused")
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(")
        append("VideoFormat")
        append(')')
    }

    /**
     * A repeated key overwrites the earlier value, and the result is built only after endObject,
     * so a malformed object fails before any VideoFormat is created.
     */
    override fun fromJson(reader: JsonReader): VideoFormat = reader.run {
        var videoFormat: String? = null
        var colourSpaces: List<String>? = null
        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                -1 -> {
                    skipName()
                    skipValue()
                }
                // A present but null value throws here inside the loop through unexpectedNull,
                // which gives a different message from the missingProperty failure after the loop.
                0 -> videoFormat = stringAdapter.fromJson(this) ?: throw MoshiUtil.unexpectedNull("videoFormat", "videoFormat", this)
                1 -> colourSpaces = stringListAdapter.fromJson(this) ?: throw MoshiUtil.unexpectedNull("colourSpaces", "colourSpaces", this)
            }
        }
        endObject()
        // Reaching this point with a null local can only mean the key never appeared, because an
        // explicit null already threw inside the loop.
        return VideoFormat(videoFormat ?: throw MoshiUtil.missingProperty("videoFormat", "videoFormat", this),
            colourSpaces ?: throw MoshiUtil.missingProperty("colourSpaces", "colourSpaces", this))
    }

    /**
     * A null VideoFormat throws instead of being written as JSON null; both properties are
     * non-null, so each value is written in full.
     */
    override fun toJson(writer: JsonWriter, value_: VideoFormat?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            beginObject()
            name("videoFormat")
            stringAdapter.toJson(this, value_.videoFormat)
            name("colourSpaces")
            stringListAdapter.toJson(this, value_.colourSpaces)
            endObject()
        }
    }
}
