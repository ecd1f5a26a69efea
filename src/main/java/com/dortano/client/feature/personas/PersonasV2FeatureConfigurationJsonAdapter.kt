/*
 * Converts the persona feature configuration between JSON and PersonasV2FeatureConfiguration,
 * handing each of its three values to an adapter that Moshi supplies once, when this adapter is
 * constructed. fromJson walks the object key by key, matches each name against options and keeps
 * the latest value for each field. It builds the result only after endObject, so a missing key is
 * reported once the whole object has been read. toJson writes the same three keys in a fixed
 * order, and both directions map the personasV2Endpoint property to the JSON key personasEndpoint.
 */
package com.dortano.client.feature.personas

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class PersonasV2FeatureConfigurationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PersonasV2FeatureConfiguration>() {
    /**
     * Each name's position here is the index that selectName returns, so the cases 0, 1 and 2 in
     * fromJson depend on this order.
     */
    private val options = JsonReader.Options.of(
        "personasEndpoint",
        "nonFallbackStatusCodes",
        "personasFallbacks",
    )

    private val personasV2EndpointAdapter = moshi.adapter<String>(
        String::class.java, emptySet(), "personasV2Endpoint"
    )

    /**
     * Int::class.javaObjectType gives the boxed Integer class, which is the form a type argument
     * of the parameterized List type needs.
     */
    private val nonFallbackStatusCodesAdapter = moshi.adapter<List<Int>>(
        Types.newParameterizedType(
            List::class.java,
            Int::class.javaObjectType
        ),
        emptySet(),
        "nonFallbackStatusCodes"
    )

    private val personasFallbacksAdapter = moshi.adapter<PersonasV2FeatureConfiguration.PersonasFallbacks>(
        PersonasV2FeatureConfiguration.PersonasFallbacks::class.java,
        emptySet(),
        "personasFallbacks"
    )

    override fun fromJson(reader: JsonReader): PersonasV2FeatureConfiguration {
        var personasV2Endpoint: String? = null
        var nonFallbackStatusCodes: List<Int>? = null
        var personasFallbacks: PersonasV2FeatureConfiguration.PersonasFallbacks? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, its later value overwrites the earlier one; a key not in
            // options returns -1.
            when (reader.selectName(options)) {
                // A JSON null here throws at once and names both the property and its JSON key,
                // instead of reaching the missing-property check below.
                0 ->
                    personasV2Endpoint = personasV2EndpointAdapter.fromJson(reader)
                        ?: throw unexpectedNull(
                            "personasV2Endpoint",
                            "personasEndpoint",
                            reader
                        )

                1 ->
                    nonFallbackStatusCodes = nonFallbackStatusCodesAdapter.fromJson(reader)
                        ?: throw unexpectedNull(
                            "nonFallbackStatusCodes",
                            "nonFallbackStatusCodes",
                            reader
                        )

                2 ->
                    personasFallbacks = personasFallbacksAdapter.fromJson(reader)
                        ?: throw unexpectedNull(
                            "personasFallbacks",
                            "personasFallbacks",
                            reader
                        )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A null local here means its key never appeared. The checks run in argument order, so if
        // every key is absent the error names personasV2Endpoint.
        return PersonasV2FeatureConfiguration(
            personasV2Endpoint = personasV2Endpoint
                ?: throw missingProperty(
                    "personasV2Endpoint",
                    "personasEndpoint",
                    reader
                ),
            nonFallbackStatusCodes = nonFallbackStatusCodes
                ?: throw missingProperty(
                    "nonFallbackStatusCodes",
                    "nonFallbackStatusCodes",
                    reader
                ),
            personasFallbacks = personasFallbacks
                ?: throw missingProperty(
                    "personasFallbacks",
                    "personasFallbacks",
                    reader
                )
        )
    }

    /**
     * A null value is rejected here, so a caller that must write null has to wrap this adapter
     * with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: PersonasV2FeatureConfiguration?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            beginObject()
            name("personasEndpoint")
            personasV2EndpointAdapter.toJson(writer, value_.personasV2Endpoint)
            name("nonFallbackStatusCodes")
            nonFallbackStatusCodesAdapter.toJson(writer, value_.nonFallbackStatusCodes)
            name("personasFallbacks")
            personasFallbacksAdapter.toJson(writer, value_.personasFallbacks)
            endObject()
        }
    }

    /**
     * The capacity of 52 is the 21-character prefix, plus the 30-character class name, plus one
     * closing parenthesis.
     */
    override fun toString() = buildString(52) {
        append("GeneratedJsonAdapter(")
        append("PersonasV2FeatureConfiguration")
        append(')')
    }
}
