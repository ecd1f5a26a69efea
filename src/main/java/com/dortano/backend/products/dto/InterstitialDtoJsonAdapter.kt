/*
 * Converts InterstitialDto to and from a JSON object with one required "placeholders" key, handing
 * the nested value to the adapter that Moshi returns for Placeholders. fromJson walks the object
 * once, keeps the last value seen for the key and skips unknown keys. It builds the result only
 * after endObject, so a missing key is reported once the whole object has been read. toJson writes
 * the same single key back.
 */
package com.dortano.backend.products.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

public class InterstitialDtoJsonAdapter(moshi: Moshi) : JsonAdapter<InterstitialDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("placeholders")

    private val placeholdersAdapter: JsonAdapter<Placeholders> = moshi.adapter(Placeholders::class.java, emptySet(), "placeholders")

    public override fun fromJson(reader: JsonReader): InterstitialDto {
        var placeholders: Placeholders? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null here throws JsonDataException instead of leaving the field
                // unset.
                0 -> placeholders = placeholdersAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("placeholders", "placeholders", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return InterstitialDto(
            placeholders = placeholders ?: throw MoshiUtil.missingProperty("placeholders", "placeholders", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: InterstitialDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("placeholders")
        placeholdersAdapter.toJson(writer, value_.placeholders)
        writer.endObject()
    }

    public override fun toString(): String {
        // 37 is the exact result length: 21 characters of prefix, 15 of type name and 1 for the
        // closing parenthesis.
        val builder = StringBuilder(37).append("GeneratedJsonAdapter(")
        builder.append("InterstitialDto")
        return builder.append(')').toString()
    }
}
