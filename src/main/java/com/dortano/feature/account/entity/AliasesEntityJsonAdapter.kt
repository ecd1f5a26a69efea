/*
 * Reads and writes AliasesEntity as a JSON object whose only known key, "email", is handled by the
 * EmailEntity adapter taken from the given Moshi.
 */
package com.dortano.feature.account.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AliasesEntityJsonAdapter(moshi: Moshi) : JsonAdapter<AliasesEntity>() {
    /**
     * Case 0 below is "email", and any other name selects -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("email")

    private val emailEntityAdapter: JsonAdapter<EmailEntity?> = moshi.adapter(EmailEntity::class.java,
        emptySet(), "email")

    override fun fromJson(reader: JsonReader): AliasesEntity {
        var email: EmailEntity? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated "email" key overwrites the earlier value, and a missing one leaves
                // email null.
                0 -> email = emailEntityAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unconsumed, so skipName above must run
                    // before this skips its value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AliasesEntity(
            email = email,
        )
    }

    override fun toJson(writer: JsonWriter, value_: AliasesEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        emailEntityAdapter.toJson(writer, value_.email)
        writer.endObject()
    }

    /**
     * Capacity 35 fits the 21-character prefix, the 13-character type name and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("AliasesEntity").append(')')
    }
}
