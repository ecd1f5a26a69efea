/*
 * Reads and writes CtaSetDto as a JSON object with the keys selected, code and parentBehaviour.
 * Two Boolean fields share one nullable adapter, and only the string code is required. A null code
 * fails while the object is being read, and an absent code fails after the object is closed.
 * Unknown keys are skipped, and toJson writes all three keys in the same order as options.
 */
package com.dortano.backend.sections.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

internal class CtaSetDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CtaSetDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "selected",
        "code",
        "parentBehaviour",
    )

    /**
     * Boolean::class.javaObjectType gives the boxed adapter, which lets a JSON null through. Both
     * selected and parentBehaviour use it.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "selected")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")

    @Suppress("ReturnCount", "LongMethod", "NestedBlockDepth")
    override fun fromJson(reader: JsonReader): CtaSetDto {
        var selected: Boolean? = null
        var code: String? = null
        var parentBehaviour: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> selected = nullableBooleanAdapter.fromJson(reader)

                1 -> {
                    // A JSON null for code throws unexpectedNull at this point; a missing code key
                    // throws missingProperty when the DTO is built.
                    code = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "code",
                        "code",
                        reader,
                    )
                }

                2 -> parentBehaviour = nullableBooleanAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CtaSetDto(
            selected = selected,
            code = code ?: throw MoshiUtil.missingProperty("code", "code", reader),
            parentBehaviour = parentBehaviour,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: CtaSetDto?,
    ) {
        // A null DTO is rejected here instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("selected")
        nullableBooleanAdapter.toJson(writer, value_.selected)
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("parentBehaviour")
        nullableBooleanAdapter.toJson(writer, value_.parentBehaviour)
        writer.endObject()
    }

    /**
     * 31 characters: 21 for "GeneratedJsonAdapter(", 9 for "CtaSetDto" and 1 for ")".
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("CtaSetDto").append(')')
    }
}
