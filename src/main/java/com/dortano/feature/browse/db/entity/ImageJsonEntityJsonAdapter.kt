/*
 * Reads and writes ImageJsonEntity as a JSON object with the keys type, url and area. The
 * stringAdapter serves both type and url, and a separate areaAdapter holds the nullable area.
 * Reading walks the object's names and skips unknown ones. It builds the entity only after
 * endObject, and it fails when type or url is null or missing.
 */
package com.dortano.feature.browse.db.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

class ImageJsonEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ImageJsonEntity>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "url", "area")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val areaAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "area")

  public override fun fromJson(reader: JsonReader): ImageJsonEntity {
    var type: String? = null
    var url: String? = null
    var area: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for type fails at once through unexpectedNull, which is a
        // different error from the key being absent.
        0 -> type = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("type", "type",
            reader)
        1 -> url = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("url", "url", reader)
        2 -> area = areaAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent keys are caught here instead. For example, {"url":"u"} passes the loop but throws
    // missingProperty for type, while a missing area simply stays null.
    return ImageJsonEntity(
        type = type ?: throw MoshiUtil.missingProperty("type", "type", reader),
        url = url ?: throw MoshiUtil.missingProperty("url", "url", reader),
        area = area
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ImageJsonEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("area")
    areaAdapter.toJson(writer, value_.area)
    writer.endObject()
  }

  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ImageJsonEntity").append(')')
  }
}
