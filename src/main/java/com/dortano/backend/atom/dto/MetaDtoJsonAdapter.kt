/*
 * Converts MetaDto to and from a JSON object whose only recognised key is matchReason. fromJson
 * reads that key through a String adapter from the Moshi instance and skips every other key. It
 * never fails when the value is missing or null. toJson writes the single key back.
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
public class MetaDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MetaDto>() {
    /**
     * selectName returns 0 for matchReason and -1 for anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("matchReason")

    private val matchReasonAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "matchReason")

    /**
     * Capacity 29 is 21 characters, plus 7 for the class name, plus 1.
     */
    public override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("MetaDto").append(')') }

    override fun fromJson(reader: JsonReader): MetaDto {
        var matchReason: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For an object with keys score and matchReason, score gives -1 and is skipped, then
            // matchReason gives 0 and is read.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null is stored as null. If the key repeats, the last value wins.
                    matchReason = matchReasonAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        return MetaDto(
            matchReason = matchReason
        )
    }

    /**
     * A null DTO throws NullPointerException; wrap the adapter with nullSafe() to allow writing
     * null.
     */
    override fun toJson(writer: JsonWriter, value_: MetaDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // A null matchReason reaches the writer as null, so the writer's serializeNulls setting
        // decides whether the key is emitted.
        writer.name("matchReason")
        matchReasonAdapter.toJson(writer, value_.matchReason)
        writer.endObject()
    }
}
