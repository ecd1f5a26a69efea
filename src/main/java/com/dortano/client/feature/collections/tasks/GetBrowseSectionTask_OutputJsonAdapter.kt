/*
 * Converts GetBrowseSectionTask.Output, a JSON object whose only known key is the required group,
 * to and from JSON with Moshi. The Group value itself is read and written by a delegate adapter
 * taken from the given Moshi.
 */
package com.dortano.client.feature.collections.tasks

import com.dortano.client.feature.collections.models.Group
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class GetBrowseSectionTask_OutputJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetBrowseSectionTask.Output>() {
    private val options: JsonReader.Options = JsonReader.Options.of("group")

    private val groupAdapter: JsonAdapter<Group> =
        moshi.adapter(Group::class.java, emptySet(), "group")

    /**
     * Unknown keys are skipped, and a repeated group key keeps the last value. A JSON null for
     * group fails at once with unexpectedNull, while a missing key fails after endObject with
     * missingProperty.
     */
    override fun fromJson(reader: JsonReader): GetBrowseSectionTask.Output {
        var group: Group? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> group = groupAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("group", "group", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetBrowseSectionTask.Output(
            group ?: throw Util.missingProperty("group", "group", reader)
        )
    }

    /**
     * A null value throws rather than being written as JSON null; otherwise the single group key
     * is written.
     */
    override fun toJson(writer: JsonWriter, value: GetBrowseSectionTask.Output?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("group")
        groupAdapter.toJson(writer, value.group)

        writer.endObject()
    }

    /**
     * The capacity 49 is the exact length: 21 for the prefix, 27 for the type name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String {
        return buildString(49) {
            append("GeneratedJsonAdapter(")
            append("GetBrowseSectionTask.Output")
            append(')')
        }
    }
}
