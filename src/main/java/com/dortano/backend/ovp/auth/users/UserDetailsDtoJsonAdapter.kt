/*
 * Reads and writes the top-level user-details JSON object as UserDetailsDto, handing nested values
 * to adapters that Moshi resolves for Segmentation, String and List<Entitlement>. fromJson walks
 * the keys once, storing each known value and skipping unknown ones. It then rejects the result if
 * any of the four keys was missing. toJson emits the four keys in declaration order. All delegate
 * adapters are looked up once in the constructor, so the Moshi passed in must be able to supply
 * each of them.
 */
package com.dortano.backend.ovp.auth.users

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class UserDetailsDtoJsonAdapter(moshi: Moshi) : JsonAdapter<UserDetailsDto>() {
    /**
     * This order fixes the indexes 0 to 3 tested in fromJson, and reordering one without the other
     * stores values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options
        .of("segmentation", "providerTerritory", "homeTerritory", "entitlements")

    private val segmentationAdapter: JsonAdapter<UserDetailsDto.Segmentation> = moshi.adapter(
        UserDetailsDto.Segmentation::class.java,
        emptySet(), "segmentation"
    )

    /**
     * Used for both providerTerritory and homeTerritory.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "providerTerritory"
    )

    /**
     * MutableList::class.java is java.util.List at runtime, so Moshi supplies its list adapter.
     * That adapter reads a JSON array and converts each element with the adapter it finds for
     * Entitlement. An empty array gives an empty list, which passes the checks below.
     */
    private val entitlementsAdapter: JsonAdapter<List<UserDetailsDto.Entitlement>> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java, UserDetailsDto.Entitlement::class.java
        ),
        emptySet(), "entitlements"
    )

    @Suppress("CyclomaticComplexMethod")
    override fun fromJson(reader: JsonReader): UserDetailsDto {
        reader.beginObject()
        var segmentation: UserDetailsDto.Segmentation? = null
        var providerTerritory: String? = null
        var homeTerritory: String? = null
        var entitlements: List<UserDetailsDto.Entitlement>? = null

        // Keys may come in any order, and a repeated key keeps its last value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null is rejected at once rather than left to the missing-key check,
                    // so {"segmentation":null,...} fails here and names segmentation.
                    segmentation = segmentationAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "segmentation", "segmentation", reader
                    )
                }
                1 -> {
                    providerTerritory = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull(
                            "providerTerritory", "providerTerritory",
                            reader
                        )
                }
                2 -> {
                    homeTerritory = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "homeTerritory",
                        "homeTerritory", reader
                    )
                }
                3 -> {
                    entitlements = entitlementsAdapter.fromJson(reader)
                        ?: throw unexpectedNull(
                            "entitlements", "entitlements",
                            reader
                        )
                }
                -1 -> {
                    // Unknown keys, for example an extra field, are consumed name and value so the
                    // loop can continue.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each field still null here was never present, and the first absent one in this argument
        // order is the one reported.
        return UserDetailsDto(
            segmentation = segmentation ?: throw missingProperty(
                "segmentation", "segmentation",
                reader
            ),
            providerTerritory = providerTerritory ?: throw missingProperty(
                "providerTerritory",
                "providerTerritory", reader
            ),
            homeTerritory = homeTerritory ?: throw missingProperty(
                "homeTerritory",
                "homeTerritory", reader
            ),
            entitlements = entitlements ?: throw missingProperty(
                "entitlements", "entitlements",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: UserDetailsDto?) {
        // Null input is refused instead of being written as JSON null; nullSafe() wraps the
        // adapter so that it handles null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("segmentation")
        segmentationAdapter.toJson(writer, value_.segmentation)
        writer.name("providerTerritory")
        stringAdapter.toJson(writer, value_.providerTerritory)
        writer.name("homeTerritory")
        stringAdapter.toJson(writer, value_.homeTerritory)
        writer.name("entitlements")
        entitlementsAdapter.toJson(writer, value_.entitlements)
        writer.endObject()
    }

    /**
     * 36 is the exact length: 21 characters of "GeneratedJsonAdapter(", 14 of "UserDetailsDto" and
     * one closing parenthesis.
     */
    override fun toString(): String =
        buildString(36) { append("GeneratedJsonAdapter(").append("UserDetailsDto").append(')') }
}
