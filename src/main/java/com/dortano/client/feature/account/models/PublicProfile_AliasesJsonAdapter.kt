/*
 * Converts PublicProfile.Aliases to and from a JSON object with one required key, "email", whose
 * value is passed to the Email adapter obtained from Moshi. Unknown keys are skipped when reading,
 * and an email that is null or missing makes fromJson throw.
 */
package com.dortano.client.feature.account.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

public class PublicProfile_AliasesJsonAdapter(moshi: Moshi) :
        JsonAdapter<PublicProfile.Aliases>() {
    private val options: JsonReader.Options = JsonReader.Options.of("email")

    private val emailAdapter: JsonAdapter<PublicProfile.Aliases.Email> =
            moshi.adapter(PublicProfile.Aliases.Email::class.java, emptySet(), "email")

    override fun fromJson(reader: JsonReader): PublicProfile.Aliases {
        var email: PublicProfile.Aliases.Email? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A null email fails at once with unexpectedNull, whereas an absent one fails
                // below with missingProperty once the object has closed.
                0 -> email = emailAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("email", "email", reader)
            }
        }
        reader.endObject()
        return PublicProfile.Aliases(
                email = email ?: throw MoshiUtil.missingProperty("email", "email", reader)
        )
    }

    /**
     * Writes an object of the form {"email": ...}. A null Aliases is refused, so nullable uses
     * must wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: PublicProfile.Aliases?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        emailAdapter.toJson(writer, value.email)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PublicProfile.Aliases)"
    }
}
