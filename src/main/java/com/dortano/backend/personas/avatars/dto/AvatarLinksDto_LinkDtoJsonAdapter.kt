/*
 * Reads and writes the href and type pair of AvatarLinksDto.LinkDto as a flat JSON object of two
 * required strings. One String adapter, obtained from Moshi at construction, handles both fields;
 * fromJson tolerates unknown keys and any key order, and toJson emits href then type.
 */
package com.dortano.backend.personas.avatars.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

class AvatarLinksDto_LinkDtoJsonAdapter(moshi: Moshi) : JsonAdapter<AvatarLinksDto.LinkDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("href", "type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "href")

    override fun fromJson(reader: JsonReader): AvatarLinksDto.LinkDto {
        reader.beginObject()
        var href: String? = null
        var type: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip
                    reader.skipName()
                    reader.skipValue()
                }

                // A null result for either field fails at once via unexpectedNull; a field never
                // seen fails after endObject via missingProperty.
                0 -> href = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("href", "href", reader)

                1 -> type = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("type", "type", reader)
            }
        }
        reader.endObject()
        return AvatarLinksDto.LinkDto(
                href = href ?: throw MoshiUtil.missingProperty("href", "href", reader),
                type = type ?: throw MoshiUtil.missingProperty("type", "type", reader),
        )
    }

    /**
     * Rejects a null value outright, so a nullable LinkDto has to be handled outside this adapter.
     */
    override fun toJson(writer: JsonWriter, value_: AvatarLinksDto.LinkDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("href")
        stringAdapter.toJson(writer, value_.href)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    /**
     * Capacity 44 is the exact length: 21 prefix characters, 22 for AvatarLinksDto.LinkDto and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = StringBuilder(44).append("GeneratedJsonAdapter(").append("AvatarLinksDto.LinkDto").append(')')
            .toString()
}
