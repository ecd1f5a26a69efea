/*
 * Converts RelationshipsDto to and from a JSON object with optional "items" and "images" members.
 * Each member's value is handed to an adapter that the Moshi instance supplies for ItemsDto or
 * ImagesDto. Reading collects both fields into locals and builds the DTO only after the closing
 * brace, so a member absent from the input stays null.
 */
package com.dortano.backend.menu.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class RelationshipsDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RelationshipsDto>() {
  /**
   * The order of these names fixes the indexes used in fromJson: 0 is items and 1 is images.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("items", "images")

  private val itemsAdapter: JsonAdapter<ItemsDto?> = moshi.adapter<ItemsDto?>(ItemsDto::class.java, emptySet(),
      "items")

  private val imagesAdapter: JsonAdapter<ImagesDto?> = moshi.adapter<ImagesDto?>(ImagesDto::class.java,
      emptySet(), "images")

  public override fun fromJson(reader: JsonReader): RelationshipsDto {
    var items: ItemsDto? = null
    var images: ImagesDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // items
          items = itemsAdapter.fromJson(reader)
        }
        1 -> {
          // images
          images = imagesAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // An unrecognised key is consumed along with its whole value, nested objects included,
          // so extra members do not break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RelationshipsDto(
      items = items,
      images = images
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RelationshipsDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("items")
    itemsAdapter.toJson(writer, value_.items)
    writer.name("images")
    imagesAdapter.toJson(writer, value_.images)
    writer.endObject()
  }

  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("RelationshipsDto").append(')')
  }
}
