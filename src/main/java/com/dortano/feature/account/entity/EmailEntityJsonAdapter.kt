/*
 * Reads and writes EmailEntity as a JSON object with the keys "alias", "registrationDate" and
 * "verified", each optional and nullable. One string adapter serves both text keys, and a boxed
 * Boolean adapter serves the flag.
 */
package com.dortano.feature.account.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class EmailEntityJsonAdapter(moshi: Moshi) : JsonAdapter<EmailEntity>() {
    /**
     * Indices 0, 1 and 2 follow this name order, which the when cases in fromJson rely on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("alias", "registrationDate",
        "verified")

    /**
     * Shared by alias and registrationDate, and "alias" is only the name it was requested under.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "alias")

    /**
     * javaObjectType asks for the boxed Boolean, whose adapter accepts a JSON null, unlike the
     * primitive one.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "verified")

    override fun fromJson(reader: JsonReader): EmailEntity {
        var alias: String? = null
        var registrationDate: String? = null
        var verified: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> alias = stringAdapter.fromJson(reader)
                1 -> registrationDate = stringAdapter.fromJson(reader)
                2 -> verified = booleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The name is consumed first because selectName does not consume a name that
                    // it fails to match.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return EmailEntity(
            alias = alias,
            registrationDate = registrationDate,
            verified = verified,
        )
    }

    override fun toJson(writer: JsonWriter, value_: EmailEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("alias")
        stringAdapter.toJson(writer, value_.alias)
        writer.name("registrationDate")
        stringAdapter.toJson(writer, value_.registrationDate)
        writer.name("verified")
        booleanAdapter.toJson(writer, value_.verified)
        writer.endObject()
    }

    /**
     * 33 is the 21-character prefix plus the 11-character type name plus 1 parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("EmailEntity").append(')')
    }
}
