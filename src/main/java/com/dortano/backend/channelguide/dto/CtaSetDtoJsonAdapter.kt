/*
 * Converts CtaSetDto to and from a JSON object with a required string code and two optional
 * booleans, selected and parentBehaviour. fromJson routes each key by its options index to a
 * shared String or Boolean adapter, rejects a null or missing code, and skips unknown keys. toJson
 * writes the three keys in a fixed order, null values included.
 */
package com.dortano.backend.channelguide.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

internal class CtaSetDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CtaSetDto>() {

    private val options = JsonReader.Options.of("code", "selected", "parentBehaviour")

    private val stringAdapter = moshi.adapter<String?>(String::class.java, kotlin.collections.emptySet(), "code")

    /**
     * javaObjectType asks for the boxed Boolean type, so the adapter can yield null for the two
     * optional flags. The same adapter serves both flags.
     */
    private val booleanAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, kotlin.collections.emptySet(), "selected")

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("CtaSetDto").append(')')
    }

    override fun fromJson(reader: JsonReader): CtaSetDto {
        var code: String? = null
        var selected: Boolean? = null
        var parentBehaviour: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // code is the only required field, so a JSON null for it throws unexpectedNull
                    // at once.
                    code = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("code", "code", reader)
                }
                1 -> {
                    // No null check is made here: a null or absent selected stays null in the
                    // result.
                    selected = booleanAdapter.fromJson(reader)
                }
                2 -> {
                    parentBehaviour = booleanAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unrecognised keys are skipped as a name and value pair so that parsing
                    // continues.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"selected":true} fails here with missingProperty for code, and
        // {"code":"A"} yields selected and parentBehaviour as null.
        return CtaSetDto(
            code = code ?: throw MoshiUtil.missingProperty("code", "code", reader),
            selected = selected,
            parentBehaviour = parentBehaviour,
        )
    }

    override fun toJson(writer: JsonWriter, value_: CtaSetDto?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        // The order of the written keys matches the options table.
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("selected")
        booleanAdapter.toJson(writer, value_.selected)
        writer.name("parentBehaviour")
        booleanAdapter.toJson(writer, value_.parentBehaviour)
        writer.endObject()
    }
}
