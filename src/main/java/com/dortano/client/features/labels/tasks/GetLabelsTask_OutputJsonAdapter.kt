/*
 * Converts GetLabelsTask.Output to and from a JSON object with one required "labels" object.
 * fromJson hands the nested object to a map adapter, skips unknown names, and builds Output after
 * the object closes. toJson writes "labels" through the same map adapter.
 */
package com.dortano.client.features.labels.tasks

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

class GetLabelsTask_OutputJsonAdapter(moshi: Moshi) : JsonAdapter<GetLabelsTask.Output>() {
    private val options: JsonReader.Options = JsonReader.Options.of("labels")

    /**
     * Asks Moshi for an adapter of Map<String, String>, so the nested object's entries are read
     * and written with string keys and values.
     */
    private val mapAdapter: JsonAdapter<Map<String, String>> =
        moshi.adapter(
            Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
            emptySet(),
            "labels",
        )

    override fun fromJson(reader: JsonReader): GetLabelsTask.Output {
        var labels: Map<String, String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A "labels": null entry throws rather than yielding an empty map.
                    labels = mapAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "labels",
                        "labels",
                        reader
                    )
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // For {"labels":{"title":"Hi"},"v":2}, "v" is skipped and the result is
                    // Output({title=Hi}).
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Without any "labels" name in the object, construction fails with a missing-property
        // error.
        return GetLabelsTask.Output(
            labels = labels ?: throw MoshiUtil.missingProperty("labels", "labels", reader)
        )
    }

    @Suppress("DEPRECATION")
    override fun toJson(writer: JsonWriter, value_: GetLabelsTask.Output?) {
        // Null output values are rejected before anything is written.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("labels")
        mapAdapter.toJson(writer, value_.labels)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(42) {
            append("GeneratedJsonAdapter(").append("GetLabelsTask.Output").append(')')
        }
}
