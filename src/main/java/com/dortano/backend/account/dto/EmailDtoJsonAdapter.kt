/*
 * Converts EmailDto to and from a JSON object with keys alias, registrationdate and verified.
 * fromJson gathers each field into a local while walking the object and builds the DTO only after
 * endObject. That makes alias the single required field: a null alias fails at once, and a missing
 * one fails at the end. toJson writes all three keys in fixed order.
 */
package com.dortano.backend.account.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

class EmailDtoJsonAdapter(moshi: Moshi) : JsonAdapter<EmailDto>() {

    private val options = JsonReader.Options.of("alias", "registrationdate", "verified")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "alias")

    private val nullableStringAdapter = moshi.adapter<String?>(
        String::class.java, emptySet(), "registrationDate"
    )

    /**
     * The boxed Boolean type lets a JSON null come back as null instead of requiring a primitive
     * value.
     */
    private val nullableBooleanAdapter = moshi.adapter<Boolean?>(
        Boolean::class.javaObjectType, emptySet(), "verified"
    )

    override fun fromJson(reader: JsonReader): EmailDto {
        var alias: String? = null
        var registrationDate: String? = null
        var verified: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A literal null for alias throws here, while that key's value is being read.
                0 -> alias = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                    "alias",
                    "alias",
                    reader
                )
                1 -> registrationDate = nullableStringAdapter.fromJson(reader)
                2 -> verified = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"verified":true} ends with alias still null, so missingProperty is thrown;
        // fields never seen stay null.
        return alias?.let { EmailDto(it, registrationDate, verified) } ?: throw MoshiUtil.missingProperty(
            "alias",
            "alias",
            reader
        )
    }

    override fun toJson(writer: JsonWriter, value: EmailDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("alias")
        stringAdapter.toJson(writer, value.alias)
        writer.name("registrationdate")
        // Whether a null value is written together with its key is decided by the writer's
        // serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.registrationDate)
        writer.name("verified")
        nullableBooleanAdapter.toJson(writer, value.verified)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(30) {
            append("GeneratedJsonAdapter(").append("EmailDto").append(')')
        }
    }
}
