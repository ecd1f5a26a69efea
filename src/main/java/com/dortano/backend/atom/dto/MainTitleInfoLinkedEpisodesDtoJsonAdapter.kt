/*
 * Converts MainTitleInfoLinkedEpisodesDto to and from a JSON object with keys contentId, format,
 * nodeId and providerVariantId. All four properties share one String adapter from the Moshi
 * instance. fromJson leaves any key it does not see as null and never fails for a missing value.
 * toJson writes all four names in the same fixed order.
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
public class MainTitleInfoLinkedEpisodesDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MainTitleInfoLinkedEpisodesDto>() {
    /**
     * Each name's position here is its case number in fromJson: contentId 0, format 1, nodeId 2,
     * providerVariantId 3. Reordering this list means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("contentId", "format", "nodeId",
            "providerVariantId")

    /**
     * One instance serves all four properties because each is a nullable String with no qualifier
     * annotations.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "contentId")

    /**
     * Capacity 52 matches the string's length: 21 characters, plus 30 for the class name, plus 1.
     */
    public override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("MainTitleInfoLinkedEpisodesDto").append(')') }

    override fun fromJson(reader: JsonReader): MainTitleInfoLinkedEpisodesDto {
        var contentId: String? = null
        var format: String? = null
        var nodeId: String? = null
        var providerVariantId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For an object with keys nodeId and x, selectName gives 2 and then -1. So nodeId is
            // read, x is skipped with its value, and the other three stay null.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null is accepted and stored as null. If a key repeats, its last value
                    // is kept.
                    contentId = stringAdapter.fromJson(reader)
                }
                1 -> {
                    format = stringAdapter.fromJson(reader)
                }
                2 -> {
                    nodeId = stringAdapter.fromJson(reader)
                }
                3 -> {
                    providerVariantId = stringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // No property is checked here, so an empty object yields a DTO with every property null.
        return MainTitleInfoLinkedEpisodesDto(
            contentId = contentId,
            format = format,
            nodeId = nodeId,
            providerVariantId = providerVariantId
        )
    }

    /**
     * A null DTO throws NullPointerException; wrap the adapter with nullSafe() to write null.
     */
    override fun toJson(writer: JsonWriter, value_: MainTitleInfoLinkedEpisodesDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Null properties are still handed to the writer, so the writer's serializeNulls setting
        // decides whether their keys appear in the output.
        writer.name("contentId")
        stringAdapter.toJson(writer, value_.contentId)
        writer.name("format")
        stringAdapter.toJson(writer, value_.format)
        writer.name("nodeId")
        stringAdapter.toJson(writer, value_.nodeId)
        writer.name("providerVariantId")
        stringAdapter.toJson(writer, value_.providerVariantId)
        writer.endObject()
    }
}
