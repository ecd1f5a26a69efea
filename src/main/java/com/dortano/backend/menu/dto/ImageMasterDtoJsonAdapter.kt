/*
 * Converts ImageMasterDto to and from a JSON object with the keys "id", "type" and "attributes",
 * skipping unknown keys. id and type are required. A JSON null for either throws while the object
 * is being read, and a key that never appears throws after endObject. The attributes object may be
 * null or absent and is read by the AttributesDto adapter that Moshi resolves.
 */
package com.dortano.backend.menu.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

class ImageMasterDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ImageMasterDto>() {

    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "attributes")

    /**
     * One nullable String adapter reads both id and type; its nullable result is why fromJson
     * checks each value before assigning it.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )

    private val attributesDtoAdapter: JsonAdapter<AttributesDto?> = moshi.adapter(
        AttributesDto::class.java,
        emptySet(),
        "attributes"
    )

    override fun fromJson(reader: JsonReader): ImageMasterDto {
        var id: String? = null
        var type: String? = null
        var attributes: AttributesDto? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here throws unexpectedNull at once, naming the "id" property and
                    // key.
                    id = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    type = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("type", "type", reader)
                }
                2 -> attributes = attributesDtoAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Absent keys are detected here; for {"id":"1"} the type local is still null, so
        // missingProperty is thrown for "type".
        return ImageMasterDto(
            id = id ?: throw MoshiUtil.missingProperty("id", "id", reader),
            type = type ?: throw MoshiUtil.missingProperty("type", "type", reader),
            attributes = attributes
        )
    }

    override fun toJson(writer: JsonWriter, value_: ImageMasterDto?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        // id and type are non-null in the DTO, so they are always written as strings.
        writer.name("id"); stringAdapter.toJson(writer, value_.id)
        writer.name("type"); stringAdapter.toJson(writer, value_.type)
        writer.name("attributes"); attributesDtoAdapter.toJson(writer, value_.attributes)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"ImageMasterDto"})"
}
