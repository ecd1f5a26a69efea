/*
 * Converts PersonasFeatureConfiguration to and from JSON with Moshi's streaming API. fromJson
 * reads the object in one pass: it matches each name against options, decodes the value through
 * one of two shared delegate adapters into a nullable local, and builds the data class only after
 * endObject. toJson writes the six keys in the same order through the same delegates. Renaming a
 * key means changing options, both methods and the @Json annotation together.
 */
package com.dortano.client.feature.personas

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

/**
 * Moshi is used only here, to fetch the two delegate adapters once when the adapter is built.
 */
class PersonasFeatureConfigurationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PersonasFeatureConfiguration>() {
    /**
     * The position of each name is the number selectName returns and the branch it picks in
     * fromJson, so reordering this list sends values to the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "personasEndpoint",
            "avatarsEndpoint",
            "accessibilityEndpoint",
            "dataCaptureEndpoint",
            "nonFallbackStatusCodes",
            "maturityRatingsEndpoint",
        )

    /**
     * One String delegate decodes all five string fields; the last argument only names a field for
     * Moshi's lookup.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "personasEndpoint",
        )

    /**
     * javaObjectType gives java.lang.Integer, because a generic List argument cannot be the
     * primitive int.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
            emptySet(),
            "nonFallbackStatusCodes",
        )

    override fun fromJson(reader: JsonReader): PersonasFeatureConfiguration {
        // A local that is still null after the loop means its key never appeared; a repeated key
        // overwrites the earlier value.
        var personasEndpoint: String? = null
        var avatarsEndpoint: String? = null
        var accessibilityEndpoint: String? = null
        var dataCaptureEndpoint: String? = null
        var nonFallbackStatusCodes: List<Int>? = null
        var maturityRatingsEndpoint: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index in options, or -1 for any other name; e.g.
            // {"personasEndpoint":"a","extra":1} gives 0, then -1 for extra.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null fails at once through unexpectedNull, which reports the
                // field and the reader's path.
                0 ->
                    personasEndpoint = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull(
                            "personasEndpoint",
                            "personasEndpoint",
                            reader,
                        )
                1 ->
                    avatarsEndpoint = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull(
                            "avatarsEndpoint",
                            "avatarsEndpoint",
                            reader,
                        )
                2 ->
                    accessibilityEndpoint = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull(
                            "accessibilityEndpoint",
                            "accessibilityEndpoint",
                            reader,
                        )
                3 ->
                    dataCaptureEndpoint = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull(
                            "dataCaptureEndpoint",
                            "dataCaptureEndpoint",
                            reader,
                        )
                // Only the list itself is checked for null; an empty array [] is accepted.
                4 ->
                    nonFallbackStatusCodes =
                        listOfIntAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                            "nonFallbackStatusCodes",
                            "nonFallbackStatusCodes",
                            reader,
                        )
                5 ->
                    maturityRatingsEndpoint = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull(
                            "maturityRatingsEndpoint",
                            "maturityRatingsEndpoint",
                            reader,
                        )
            }
        }
        // The required-field checks come after endObject, so the whole object is read before an
        // absent key is reported.
        reader.endObject()

        // A local that is still null means its key was absent; missingProperty throws for the
        // first such field in this argument order.
        return PersonasFeatureConfiguration(
            personasEndpoint =
                personasEndpoint ?: throw MoshiUtil.missingProperty(
                    "personasEndpoint",
                    "personasEndpoint",
                    reader,
                ),
            avatarsEndpoint =
                avatarsEndpoint ?: throw MoshiUtil.missingProperty(
                    "avatarsEndpoint",
                    "avatarsEndpoint",
                    reader,
                ),
            accessibilityEndpoint =
                accessibilityEndpoint ?: throw MoshiUtil.missingProperty(
                    "accessibilityEndpoint",
                    "accessibilityEndpoint",
                    reader,
                ),
            dataCaptureEndpoint =
                dataCaptureEndpoint ?: throw MoshiUtil.missingProperty(
                    "dataCaptureEndpoint",
                    "dataCaptureEndpoint",
                    reader,
                ),
            nonFallbackStatusCodes =
                nonFallbackStatusCodes ?: throw MoshiUtil.missingProperty(
                    "nonFallbackStatusCodes",
                    "nonFallbackStatusCodes",
                    reader,
                ),
            maturityRatingsEndpoint =
                maturityRatingsEndpoint ?: throw MoshiUtil.missingProperty(
                    "maturityRatingsEndpoint",
                    "maturityRatingsEndpoint",
                    reader,
                ),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: PersonasFeatureConfiguration?,
    ) {
        // Moshi's nullSafe() wrapper writes JSON null itself and never passes null to this method.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the options order, each value through the same delegate that
        // fromJson uses.
        writer.beginObject()
        writer.name("personasEndpoint")
        stringAdapter.toJson(writer, value_.personasEndpoint)
        writer.name("avatarsEndpoint")
        stringAdapter.toJson(writer, value_.avatarsEndpoint)
        writer.name("accessibilityEndpoint")
        stringAdapter.toJson(writer, value_.accessibilityEndpoint)
        writer.name("dataCaptureEndpoint")
        stringAdapter.toJson(writer, value_.dataCaptureEndpoint)
        writer.name("nonFallbackStatusCodes")
        listOfIntAdapter.toJson(writer, value_.nonFallbackStatusCodes)
        writer.name("maturityRatingsEndpoint")
        stringAdapter.toJson(writer, value_.maturityRatingsEndpoint)
        writer.endObject()
    }

    /**
     * Returns "GeneratedJsonAdapter(PersonasFeatureConfiguration)"; 50 is only the builder's
     * starting capacity.
     */
    override fun toString(): String =
        StringBuilder(50)
            .append("GeneratedJsonAdapter(")
            .append("PersonasFeatureConfiguration")
            .append(')')
            .toString()
}
