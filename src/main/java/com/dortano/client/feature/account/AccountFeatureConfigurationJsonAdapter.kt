/*
 * Converts between a JSON object and AccountFeatureConfiguration using String adapters obtained
 * from the supplied Moshi. fromJson gathers values into local nullable variables while walking the
 * object, then builds the data class after endObject. A required field given as JSON null fails as
 * soon as it is read, while one that never appears fails only at construction. toJson writes the
 * five keys in declaration order.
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
class AccountFeatureConfigurationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AccountFeatureConfiguration>() {

    /**
     * selectName returns a position in this list, from 0 for setFirstPartyDataEndpoint to 4 for
     * passwordValidationUrl, or -1 for an unlisted key, so reordering these names requires
     * renumbering the when branches in fromJson.
     */
    private val options = JsonReader.Options.of("setFirstPartyDataEndpoint",
            "getFirstPartyDataEndpoint", "setNflConsentEndpoint", "personaStoreAuth",
            "passwordValidationUrl")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "setFirstPartyDataEndpoint")

    /**
     * Requested the same way as stringAdapter, but used without a null check so that
     * personaStoreAuth accepts a JSON null.
     */
    private val nullableStringAdapter =  moshi.adapter<String>(String::class.java, emptySet(), "personaStoreAuth")

    override fun fromJson(reader: JsonReader): AccountFeatureConfiguration? {
        var setFirstPartyDataEndpoint: String? = null
        var getFirstPartyDataEndpoint: String? = null
        var setNflConsentEndpoint: String? = null
        var personaStoreAuth: String? = null
        var passwordValidationUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and its value are consumed so the loop lands on the next
                    // property; for example {"extra":{"a":1}} is skipped whole.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Plain assignment, so if a key repeats the last occurrence wins.
                    setFirstPartyDataEndpoint = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("setFirstPartyDataEndpoint", "setFirstPartyDataEndpoint",
                            reader)
                }
                1 -> {
                    getFirstPartyDataEndpoint = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("getFirstPartyDataEndpoint", "getFirstPartyDataEndpoint",
                            reader)
                }
                2 -> {
                    setNflConsentEndpoint = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("setNflConsentEndpoint", "setNflConsentEndpoint",
                            reader)
                }
                3 -> {
                    personaStoreAuth = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    passwordValidationUrl = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("passwordValidationUrl", "passwordValidationUrl",
                            reader)
                }
            }
        }
        reader.endObject()

        // A required key absent from the object is still null here and raises missingProperty;
        // personaStoreAuth passes through as read, so an object with only the four required keys
        // yields personaStoreAuth = null.
        return AccountFeatureConfiguration(setFirstPartyDataEndpoint?: throw MoshiUtil.missingProperty("setFirstPartyDataEndpoint",
                "setFirstPartyDataEndpoint", reader), getFirstPartyDataEndpoint?:
                throw MoshiUtil.missingProperty("getFirstPartyDataEndpoint", "getFirstPartyDataEndpoint",
                        reader), setNflConsentEndpoint?: throw MoshiUtil.missingProperty("setNflConsentEndpoint",
                "setNflConsentEndpoint", reader), personaStoreAuth, passwordValidationUrl?:
                throw MoshiUtil.missingProperty("passwordValidationUrl", "passwordValidationUrl",
                        reader))
    }

    override fun toJson(writer: JsonWriter, value: AccountFeatureConfiguration?) {
        // A null value is rejected rather than written as JSON null, so callers holding a possibly
        // null configuration must wrap this adapter with nullSafe().
        if (value === null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("setFirstPartyDataEndpoint")
        stringAdapter.toJson(writer, value.setFirstPartyDataEndpoint)
        writer.name("getFirstPartyDataEndpoint")
        stringAdapter.toJson(writer, value.getFirstPartyDataEndpoint)
        writer.name("setNflConsentEndpoint")
        stringAdapter.toJson(writer, value.setNflConsentEndpoint)
        writer.name("personaStoreAuth")
        nullableStringAdapter.toJson(writer, value.personaStoreAuth)
        writer.name("passwordValidationUrl")
        stringAdapter.toJson(writer, value.passwordValidationUrl)
        writer.endObject()
    }

    override fun toString(): String {
        // 49 is the exact result length: 21 characters for the prefix, 27 for the class name and 1
        // for the closing parenthesis.
        return buildString(49) {
            append("GeneratedJsonAdapter(").append("AccountFeatureConfiguration")
            append(')')
        }
    }
}
