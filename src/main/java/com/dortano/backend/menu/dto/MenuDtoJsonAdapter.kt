/*
 * Reads and writes MenuDto as a JSON object with the keys "id" and "relationships". It uses a
 * String adapter and a RelationshipsDto adapter, both taken from the Moshi instance at
 * construction. fromJson gathers both values, skips any other keys, then builds the object. toJson
 * writes both keys in a fixed order.
 */
package com.dortano.backend.menu.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

internal class MenuDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MenuDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "relationships")
    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val relationshipsAdapter: JsonAdapter<RelationshipsDto?> =
        moshi.adapter(RelationshipsDto::class.java, emptySet(), "relationships")

    /**
     * A capacity of 29 is 21 prefix characters, 7 for the class name and 1 for the parenthesis.
     */
    public override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("MenuDto").append(')')
    }

    public override fun fromJson(reader: JsonReader): MenuDto {
        var idValue: String? = null
        var relationshipsValue: RelationshipsDto? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An "id" key that holds JSON null fails here at once, rather than being treated
                // as absent.
                0 -> idValue = idAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("id", "id", reader)
                1 -> relationshipsValue = relationshipsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing id fails with a missing-property error only after the whole object has been
        // consumed. relationships may be absent or null, and then stays null.
        return MenuDto(
            id = idValue ?: throw MoshiUtil.missingProperty("id", "id", reader),
            relationships = relationshipsValue
        )
    }

    public override fun toJson(writer: JsonWriter, `value_`: MenuDto?) {
        if (`value_` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, `value_`.id)
        writer.name("relationships")
        relationshipsAdapter.toJson(writer, `value_`.relationships)
        writer.endObject()
    }
}
