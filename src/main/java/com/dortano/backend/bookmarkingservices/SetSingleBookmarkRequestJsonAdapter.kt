/*
 * Converts SetSingleBookmarkRequest to and from a JSON object whose only required key is
 * streamPositionSeconds. That value is read and written through a long adapter resolved from the
 * Moshi instance at construction.
 */
package com.dortano.backend.bookmarkingservices

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

class SetSingleBookmarkRequestJsonAdapter(moshi: Moshi) : JsonAdapter<SetSingleBookmarkRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("streamPositionSeconds")

    private val streamPositionSecondsAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(),
            "streamPositionSeconds")

    /**
     * Capacity 46 is the exact built length: 21 for the prefix, 24 for the class name and 1 for
     * the parenthesis.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("SetSingleBookmarkRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): SetSingleBookmarkRequest {
        var streamPositionSeconds: Long? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Given {"streamPositionSeconds": null}, this fails as an unexpected null. Given
                // {}, the loop ends with the local still null, and the check after it fails as a
                // missing property.
                0 -> streamPositionSeconds = streamPositionSecondsAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull("streamPositionSeconds", "streamPositionSeconds", reader)
                else -> {
                    // Unrecognized keys are skipped with their values, so they never cause an
                    // error; a repeated known key keeps its last value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return SetSingleBookmarkRequest(
            streamPositionSeconds = streamPositionSeconds ?: throw MoshiUtil.missingProperty(
                "streamPositionSeconds", "streamPositionSeconds", reader
            ),
        )
    }

    /**
     * A null request throws instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: SetSingleBookmarkRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("streamPositionSeconds")
        streamPositionSecondsAdapter.toJson(writer, value.streamPositionSeconds)
        writer.endObject()
    }

}
