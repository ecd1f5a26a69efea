/*
 * Reads and writes NflEntity as a JSON object with optional "consent" and "epochMilli" keys, using
 * a boxed Boolean adapter and a string adapter from the given Moshi. Unknown keys are skipped, and
 * absent ones stay null.
 */
package com.dortano.feature.account.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NflEntityJsonAdapter(moshi: Moshi) : JsonAdapter<NflEntity>() {
    private val options: JsonReader.Options = JsonReader.Options.of("consent", "epochMilli")

    /**
     * The boxed type lets a JSON null decode to a null consent instead of failing.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "consent")

    /**
     * epochMilli is kept as text, and no numeric parsing happens here.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "epochMilli")

    override fun fromJson(reader: JsonReader): NflEntity {
        var consent: Boolean? = null
        var epochMilli: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> consent = booleanAdapter.fromJson(reader)
                1 -> epochMilli = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName must run first because selectName leaves an unmatched name unread.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return NflEntity(
            consent = consent,
            epochMilli = epochMilli,
        )
    }

    /**
     * Throws for a null root value, so callers must wrap this adapter with nullSafe to allow one.
     */
    override fun toJson(writer: JsonWriter, value_: NflEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("consent")
        booleanAdapter.toJson(writer, value_.consent)
        writer.name("epochMilli")
        stringAdapter.toJson(writer, value_.epochMilli)
        writer.endObject()
    }

    /**
     * 31 is the 21-character prefix plus 9 for "NflEntity" plus 1 parenthesis.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("NflEntity").append(')')
    }
}
