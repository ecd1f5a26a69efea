/*
 * Converts a GenreListEntity.GenreEntity to and from a JSON object with the keys id, title, code
 * and primary. One shared String adapter handles the three text fields, and a boxed Boolean
 * adapter handles primary. Reading accepts the keys in any order and skips unknown ones. Any key
 * that is absent or holds a JSON null leaves its field null, so an empty object gives an entity
 * with every field null. Writing emits the four names in a fixed order.
 */
package com.dortano.feature.browse.db.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GenreListEntity_GenreEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GenreListEntity.GenreEntity>() {
  /**
   * The order of names sets the indices that selectName returns: 0 is id, 1 is title, 2 is code
   * and 3 is primary, so changing the order means renumbering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "code",
      "primary")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "primary")

  public override fun fromJson(reader: JsonReader): GenreListEntity.GenreEntity {
    var id: String? = null
    var title: String? = null
    var code: String? = null
    var primary: Boolean? = null
    reader.beginObject()
    // A repeated key overwrites the earlier value, so {"id":"a","id":"b"} yields id b.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader)
        1 -> title = stringAdapter.fromJson(reader)
        2 -> code = stringAdapter.fromJson(reader)
        3 -> primary = booleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GenreListEntity.GenreEntity(
        id = id,
        title = title,
        code = code,
        primary = primary
    )
  }

  public override fun toJson(writer: JsonWriter,
      value_: GenreListEntity.GenreEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("primary")
    booleanAdapter.toJson(writer, value_.primary)
    writer.endObject()
  }

  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("GenreListEntity.GenreEntity").append(')')
  }
}
