/*
 * Reads and writes a single logo entry, ImageTemplateJsonEntity, with Moshi, sharing one String
 * adapter for both keys. fromJson accepts the keys in any order, skips unknown ones and lets
 * either key be absent. toJson always writes type first and then template.
 */
package com.dortano.feature.browse.db.entity

import com.dortano.feature.browse.db.entity.ChannelJsonEntity.ImageTemplateJsonEntity
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ChannelJsonEntity_ImageTemplateJsonEntityJsonAdapter(moshi: Moshi) :
    JsonAdapter<ImageTemplateJsonEntity>() {

    /**
     * Index 0 is type and index 1 is template, matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "template",
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "type",
    )

    /**
     * 63 is 21 for the prefix, plus 41 for the dotted nested name, plus 1 for the parenthesis.
     */
    override fun toString(): String = buildString(63) {
        append("GeneratedJsonAdapter(").append("ChannelJsonEntity.ImageTemplateJsonEntity")
            .append(')')
    }

    /**
     * For {"template":"t","w":1}, the loop sets template, skips w through the -1 branch, and the
     * result has type = null.
     */
    override fun fromJson(reader: JsonReader): ImageTemplateJsonEntity {
        var type: String? = null
        var template: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = stringAdapter.fromJson(reader)

                1 -> template = stringAdapter.fromJson(reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return ImageTemplateJsonEntity(
            type = type,
            template = template,
        )
    }

    /**
     * A null entry throws instead of being written as JSON null; nullSafe() is needed to write
     * null.
     */
    override fun toJson(writer: JsonWriter, value_: ImageTemplateJsonEntity?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }

        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)

        writer.name("template")
        stringAdapter.toJson(writer, value_.template)

        writer.endObject()
    }
}
