/*
 * Reads and writes ControlDto as a JSON object with three integer keys, size, page and total, and
 * all three are required. fromJson walks the keys, maps each one through the options index onto a
 * single shared Int adapter, and skips unrecognised keys. An explicit null fails at once, while a
 * missing key fails only after endObject. toJson writes the three keys in the same fixed order.
 */
package com.dortano.backend.channelguide.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

internal class ControlDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ControlDto>() {

    private val options = JsonReader.Options.of("size", "page", "total")

    /**
     * A single Int adapter serves all three fields because they share a type. It is typed
     * nullable, so a JSON null surfaces as null and the elvis checks below can report it.
     */
    private val intAdapter = moshi.adapter<Int?>(Int::class.java, kotlin.collections.emptySet(), "size")

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("ControlDto").append(')')
    }

    override fun fromJson(reader: JsonReader): ControlDto {
        var size: Int? = null
        var page: Int? = null
        var total: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Each numeric branch rejects a JSON null straight away and names the field in
                    // the error.
                    size = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("size", "size", reader)
                }
                1 -> {
                    page = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("page", "page", reader)
                }
                2 -> {
                    total = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("total", "total", reader)
                }
                -1 -> {
                    // Unknown keys are consumed as a name and value pair so that the loop stays
                    // aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"size":20,"page":1} parses without error until this point, then fails with
        // missingProperty for total.
        return ControlDto(
            size = size ?: throw MoshiUtil.missingProperty("size", "size", reader),
            page = page ?: throw MoshiUtil.missingProperty("page", "page", reader),
            total = total ?: throw MoshiUtil.missingProperty("total", "total", reader),
        )
    }

    /**
     * The order of the writes below matches the options table, so a written object parses back to
     * an equal value.
     */
    override fun toJson(writer: JsonWriter, value_: ControlDto?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("size")
        intAdapter.toJson(writer, value_.size)
        writer.name("page")
        intAdapter.toJson(writer, value_.page)
        writer.name("total")
        intAdapter.toJson(writer, value_.total)
        writer.endObject()
    }
}
