/*
 * Converts PublicProfile.Aliases.Email to and from a JSON object with the keys alias, verified and
 * registrationDate. Reading fills nullable locals while it loops over the keys, then requires
 * verified; alias and registrationDate stay null when they are absent or null. The LocalDate
 * adapter comes from the Moshi instance, so whichever LocalDate adapter that instance has
 * registered sets how the date is read and written.
 */
package com.dortano.client.feature.account.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.time.LocalDate

public class PublicProfile_Aliases_EmailJsonAdapter(moshi: Moshi) :
        JsonAdapter<PublicProfile.Aliases.Email>() {
    private val options: JsonReader.Options = JsonReader.Options.of("alias", "verified",
            "registrationDate")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "alias")

    /**
     * This adapter is looked up for the primitive boolean type. Whether verified has been seen is
     * recorded by the nullable local in fromJson, not by this adapter.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "verified")

    private val localDateAdapter: JsonAdapter<LocalDate?> = moshi.adapter(LocalDate::class.java,
            emptySet(), "registrationDate")

    /**
     * Unknown keys are skipped, and a repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): PublicProfile.Aliases.Email {
        var alias: String? = null
        var isVerified: Boolean? = null
        var registrationDate: LocalDate? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> alias = stringAdapter.fromJson(reader)
                // Example: {"alias":"a","verified":true} gives Email(alias="a", verified=true,
                // registrationDate=null), {"alias":"a"} throws missingProperty for verified, and
                // {"verified":null} throws unexpectedNull here.
                1 -> isVerified = booleanAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("verified",
                        "verified", reader)
                2 -> registrationDate = localDateAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return PublicProfile.Aliases.Email(
                alias = alias,
                verified = isVerified ?: throw MoshiUtil.missingProperty("verified",
                        "verified", reader),
                registrationDate = registrationDate
        )
    }

    /**
     * verified is written as a JSON boolean, while alias and registrationDate, which may be null,
     * are passed to their own adapters.
     */
    override fun toJson(writer: JsonWriter, value: PublicProfile.Aliases.Email?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("alias")
        stringAdapter.toJson(writer, value.alias)
        writer.name("verified")
        booleanAdapter.toJson(writer, value.verified)
        writer.name("registrationDate")
        localDateAdapter.toJson(writer, value.registrationDate)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PublicProfile.Aliases.Email)"
    }
}
