/*
 * Converts AbExperience.LabelReplacement, which pairs two required strings, "originalKey" and
 * "newKey". One String adapter serves both keys. fromJson reads the keys in any order and skips
 * unknown ones. toJson writes originalKey, then newKey.
 */
package com.dortano.client.feature.ab.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

class AbExperience_LabelReplacementJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AbExperience.LabelReplacement>() {
    /**
     * The index of each name in this list is its branch number in fromJson. Reordering the list
     * without changing the when branches would swap the two values.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("originalKey", "newKey")

    /**
     * Although it is labelled with "originalKey", this instance is also used for newKey.
     */
    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "originalKey",
    )
    override fun toString() = "GeneratedJsonAdapter(AbExperience.LabelReplacement)"

    /**
     * A repeated key overwrites the earlier value. An explicit null for either key throws
     * unexpectedNull at once, while a missing key throws missingProperty after endObject.
     * originalKey is checked first, so when both keys are absent the error names originalKey.
     */
    override fun fromJson(reader: JsonReader): AbExperience.LabelReplacement? {
        var originalKey: String? = null
        var newKey: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    originalKey = stringAdapter.fromJson(reader)
                    if (originalKey == null) {
                        throw MoshiUtil.unexpectedNull("originalKey", "originalKey", reader)
                    }
                }
                1 -> {
                    newKey = stringAdapter.fromJson(reader)
                    if (newKey == null) {
                        throw MoshiUtil.unexpectedNull("newKey", "newKey", reader)
                    }
                }
            }
        }
        reader.endObject()
        return AbExperience.LabelReplacement(
            originalKey ?: throw MoshiUtil.missingProperty("originalKey", "originalKey", reader),
            newKey ?: throw MoshiUtil.missingProperty("newKey", "newKey", reader),
        )
    }

    /**
     * A null value throws; writing JSON null requires wrapping this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: AbExperience.LabelReplacement?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("originalKey")
        stringAdapter.toJson(writer, value_.originalKey)
        writer.name("newKey")
        stringAdapter.toJson(writer, value_.newKey)
        writer.endObject()
    }
}
