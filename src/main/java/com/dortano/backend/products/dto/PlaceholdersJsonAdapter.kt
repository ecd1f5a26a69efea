/*
 * Maps Placeholders to a JSON object with one required confirmationMessage string key. Moshi finds
 * this class by name from the @JsonClass annotation on Placeholders, so InterstitialDtoJsonAdapter
 * reaches it through its placeholders adapter. fromJson reads into a nullable local, skips other
 * keys and throws if the key was absent or null. toJson writes the one key back.
 */
package com.dortano.backend.products.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

public class PlaceholdersJsonAdapter(moshi: Moshi) : JsonAdapter<Placeholders>() {
    private val options: JsonReader.Options = JsonReader.Options.of("confirmationMessage")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "confirmationMessage")

    public override fun fromJson(reader: JsonReader): Placeholders {
        var confirmationMessage: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws here, so confirmationMessage can never end up null in the
                // result.
                0 -> confirmationMessage = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("confirmationMessage",
                    "confirmationMessage", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty object {} reaches this point with the local still null and fails with a
        // missing-property error.
        return Placeholders(
            confirmationMessage = confirmationMessage ?: throw MoshiUtil.missingProperty("confirmationMessage", "confirmationMessage",
                reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: Placeholders?) {
        // Wrapping this adapter with nullSafe() makes a null value come out as JSON null instead
        // of reaching this throw.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("confirmationMessage")
        stringAdapter.toJson(writer, value_.confirmationMessage)
        writer.endObject()
    }

    public override fun toString(): String {
        // 34 is 21 characters of prefix, 12 of type name and 1 for the parenthesis.
        val builder = StringBuilder(34).append("GeneratedJsonAdapter(")
        builder.append("Placeholders")
        return builder.append(')').toString()
    }
}
