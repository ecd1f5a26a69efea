/*
 * Reads and writes GetLocalisationInput with Moshi's streaming API. fromJson walks the object
 * once, takes invalidateService from the only known key, skips all other keys and then builds the
 * model; toJson writes the one field back. The boolean adapter is fetched once from the supplied
 * Moshi when the adapter is built.
 */
package com.dortano.client.features.localisation.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

class GetLocalisationInputJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetLocalisationInput>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("invalidateService")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "invalidateService")

    override fun fromJson(reader: JsonReader): GetLocalisationInput {
        // Null means the key has not been seen. Because the constructor has no default, a missing
        // key throws missingProperty after the loop, while an explicit JSON null throws
        // unexpectedNull as soon as it is read.
        var invalidateService: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    invalidateService =
                        booleanAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("invalidateService", "invalidateService", reader)
                }
                -1 -> {
                    // selectName returns -1 for unknown names; skipping the name and then its
                    // value keeps the reader aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetLocalisationInput(
            invalidateService =
            invalidateService ?: throw MoshiUtil.missingProperty("invalidateService", "invalidateService", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: GetLocalisationInput?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("invalidateService")
        booleanAdapter.toJson(writer, value_.invalidateService)
        writer.endObject()
    }

    override fun toString(): String =
        StringBuilder(42).apply {
            append("GeneratedJsonAdapter(")
            append("GetLocalisationInput")
            append(')')
        }.toString()
}
