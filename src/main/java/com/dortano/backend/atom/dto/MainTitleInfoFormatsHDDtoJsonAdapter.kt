/*
 * Converts MainTitleInfoFormatsHDDto to and from a JSON object with the single key contentId.
 * fromJson matches each name against the precomputed options. It reads the value through a String
 * adapter obtained from the Moshi instance. It fails if contentId is absent or null. toJson writes
 * that one key back.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

@Suppress("DEPRECATION", "ArrayInDataClass", "RemoveEmptyParenthesesFromAnnotationEntry",
    "REDUNDANT_PROJECTION", "RedundantVisibilityModifier", "LocalVariableName",
    "RedundantSemicolon", "RedundantUnitReturnType", "MemberVisibilityCanBePrivate",
    "UNCHECKED_CAST", "SENSELESS_COMPARISON", "FINAL_UPPER_BOUND")
public class MainTitleInfoFormatsHDDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MainTitleInfoFormatsHDDto>() {
    /**
     * selectName returns 0 for the key contentId and -1 for any other name, and the when in
     * fromJson relies on those numbers.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("contentId")

    /**
     * The adapter's result is nullable in practice, so fromJson checks it for null itself before
     * accepting it.
     */
    private val contentIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "contentId")

    /**
     * Capacity 47 is the exact length of the result: 21 characters for GeneratedJsonAdapter(, 25
     * for the class name and 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("MainTitleInfoFormatsHDDto").append(')') }

    override fun fromJson(reader: JsonReader): MainTitleInfoFormatsHDDto {
        var contentId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped together with their value, so extra fields are
            // ignored. A repeated contentId overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for contentId fails at once with a JsonDataException
                    // naming the field, rather than being treated as missing.
                    contentId = contentIdAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("contentId", "contentId", reader)
                }
            }
        }
        reader.endObject()
        // If the object ends without a contentId key, for example {}, missingProperty throws
        // instead of building a DTO with a null non-null property.
        return MainTitleInfoFormatsHDDto(
            contentId = contentId ?: throw MoshiUtil.missingProperty("contentId", "contentId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: MainTitleInfoFormatsHDDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("contentId")
        contentIdAdapter.toJson(writer, value_.contentId)
        writer.endObject()
    }
}
