/*
 * Converts PlacementTagsDto to and from a JSON object with keys primary and value. The Boolean and
 * String properties each get their own adapter from the Moshi instance. fromJson reads matching
 * keys through them, skips all other keys and leaves absent ones null. toJson writes both keys in
 * a fixed order.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("DEPRECATION", "ArrayInDataClass", "RemoveEmptyParenthesesFromAnnotationEntry",
    "REDUNDANT_PROJECTION", "RedundantVisibilityModifier", "LocalVariableName",
    "RedundantSemicolon", "RedundantUnitReturnType", "MemberVisibilityCanBePrivate",
    "UNCHECKED_CAST", "SENSELESS_COMPARISON", "FINAL_UPPER_BOUND")
public class PlacementTagsDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PlacementTagsDto>() {
    /**
     * primary is index 0 and value is index 1 in the when branches of fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("primary", "value")

    /**
     * The boxed Boolean type gives an adapter whose result may be null, matching the nullable
     * property.
     */
    private val primaryAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "primary")

    private val valueAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "value")

    /**
     * Capacity 38 is 21 characters, plus 16 for the class name, plus 1.
     */
    public override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("PlacementTagsDto").append(')') }

    override fun fromJson(reader: JsonReader): PlacementTagsDto {
        var primary: Boolean? = null
        var value: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For an object with primary true and an unknown key rank, primary becomes true, rank
            // is skipped and value stays null.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null is kept as null, so a null result cannot show whether the key
                    // was absent or explicitly null.
                    primary = primaryAdapter.fromJson(reader)
                }
                1 -> {
                    value = valueAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // Nothing is required here: {} yields both properties null.
        return PlacementTagsDto(
            primary = primary,
            value = value
        )
    }

    /**
     * A null DTO throws NullPointerException; use nullSafe() on the adapter to write null.
     */
    override fun toJson(writer: JsonWriter, value_: PlacementTagsDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Null properties still reach the writer, and its serializeNulls setting decides whether
        // their keys are emitted.
        writer.name("primary")
        primaryAdapter.toJson(writer, value_.primary)
        writer.name("value")
        valueAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}
