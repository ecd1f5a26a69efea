/*
 * Reads and writes FactsEntity as a JSON object with the keys "image" and "text". Both values are
 * optional, so reading never fails for a missing or null key. toJson always writes both names, and
 * a null entity is refused.
 */
package com.dortano.feature.browse.db.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FactsEntityJsonAdapter(moshi: Moshi) : JsonAdapter<FactsEntity>() {
    private val options: JsonReader.Options = JsonReader.Options.of("image", "text")

    private val imageAdapter: JsonAdapter<ImageJsonEntity?> = moshi.adapter(ImageJsonEntity::class.java, emptySet(), "image")
    private val textAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "text")

    override fun fromJson(reader: JsonReader): FactsEntity {
        var image: ImageJsonEntity? = null
        var text: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is "image" and 1 is "text", in the order given to options. Any other key is
            // skipped together with its value, and a repeated key keeps its last value.
            when (reader.selectName(options)) {
                0 -> image = imageAdapter.fromJson(reader)
                1 -> text = textAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Nothing is checked here; an empty object yields FactsEntity(null, null).
        return FactsEntity(image, text)
    }

    override fun toJson(writer: JsonWriter, value: FactsEntity?) {
        // A null entity throws instead of writing JSON null; wrap the adapter with nullSafe() to
        // allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("image")
        imageAdapter.toJson(writer, value.image)
        writer.name("text")
        textAdapter.toJson(writer, value.text)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FactsEntity)"
}
