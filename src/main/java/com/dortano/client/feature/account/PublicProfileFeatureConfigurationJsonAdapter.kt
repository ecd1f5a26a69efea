/*
 * Reads and writes PublicProfileFeatureConfiguration as a JSON object, using one String adapter
 * for endpoint and one Boolean adapter shared by the three flags. fromJson stores each recognised
 * value in a nullable local, skipping unknown keys, and checks that all four were seen only after
 * the closing brace. toJson emits the keys in declaration order and rejects a null value.
 */
package com.dortano.client.feature.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

/**
 * Generated JSON adapter
 */
class PublicProfileFeatureConfigurationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PublicProfileFeatureConfiguration>() {

    /**
     * The index selectName returns is the position in this list, endpoint 0 through withOptOuts 3;
     * the when branches in fromJson depend on this order.
     */
    private val options = JsonReader.Options.of("endpoint", "verificationEnabled",
            "withFirstPartyData", "withOptOuts")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "endpoint")

    /**
     * This one adapter serves verificationEnabled, withFirstPartyData and withOptOuts alike.
     */
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(),
            "verificationEnabled")

    override fun fromJson(reader: JsonReader): PublicProfileFeatureConfiguration? {
        var endpoint: String? = null
        var verificationEnabled: Boolean? = null
        var withFirstPartyData: Boolean? = null
        var withOptOuts: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    endpoint = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("endpoint", "endpoint", reader)
                }
                1 -> {
                    // A null result is rejected with unexpectedNull, so a flag cannot be left
                    // unset by writing null; a repeated key simply overwrites the earlier value.
                    verificationEnabled = booleanAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("verificationEnabled", "verificationEnabled",
                            reader)
                }
                2 -> {
                    withFirstPartyData = booleanAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("withFirstPartyData", "withFirstPartyData", reader)
                }
                3 -> {
                    withOptOuts = booleanAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("withOptOuts", "withOptOuts", reader)
                }
            }
        }
        reader.endObject()

        // Flags have no default: JSON such as {"endpoint":"x","withOptOuts":true} fails here with
        // missingProperty for verificationEnabled, the first missing argument evaluated.
        return PublicProfileFeatureConfiguration(endpoint?: throw MoshiUtil.missingProperty("endpoint",
                "endpoint", reader), verificationEnabled?: throw
                MoshiUtil.missingProperty("verificationEnabled", "verificationEnabled", reader),
                withFirstPartyData?: throw MoshiUtil.missingProperty("withFirstPartyData",
                        "withFirstPartyData", reader), withOptOuts?: throw
                MoshiUtil.missingProperty("withOptOuts", "withOptOuts", reader))
    }

    override fun toJson(writer: JsonWriter, value: PublicProfileFeatureConfiguration?) {
        if (value === null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("endpoint")
        stringAdapter.toJson(writer, value.endpoint)
        writer.name("verificationEnabled")
        booleanAdapter.toJson(writer, value.verificationEnabled)
        writer.name("withFirstPartyData")
        booleanAdapter.toJson(writer, value.withFirstPartyData)
        writer.name("withOptOuts")
        booleanAdapter.toJson(writer, value.withOptOuts)
        writer.endObject()
    }

    override fun toString(): String {
        // 55 is the exact length: the 21-character prefix, the 33-character class name and the
        // closing parenthesis.
        return buildString(55) {
            append("GeneratedJsonAdapter(").append("PublicProfileFeatureConfiguration")
            append(')')
        }
    }
}
