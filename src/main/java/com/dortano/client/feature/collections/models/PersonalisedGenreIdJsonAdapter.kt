/*
 * Converts PersonalisedGenreId to and from a two-key JSON object in which id and type are both
 * required strings. Reading skips unknown keys, and fails with unexpectedNull on an explicit null
 * for either key or with missingProperty if either key is absent. Writing always emits id and then
 * type.
 */
package com.dortano.client.feature.collections.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * ```
 * public final class PersonalisedGenreIdJsonAdapter :
 *     com.squareup.moshi.JsonAdapter<PersonalisedGenreId>()
 * ```
 *
 * @see PersonalisedGenreId
 */
public class PersonalisedGenreIdJsonAdapter(moshi: Moshi) :
    JsonAdapter<PersonalisedGenreId>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type")

  /**
   * One string adapter serves both keys, because id and type share the String type.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "id")

  public override fun fromJson(reader: JsonReader): PersonalisedGenreId? {
    var id: String? = null
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Both branches reject null immediately, and a later duplicate key replaces the earlier
        // value.
        0 -> id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        1 -> type = stringAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Because id is checked first, an object lacking both keys reports id rather than type.
    return PersonalisedGenreId(
        id = id ?: throw missingProperty("id", "id", reader),
        type = type ?: throw missingProperty("type", "type", reader),
    )
  }

  @Throws(IOException::class)
  public override fun toJson(writer: JsonWriter, value_: PersonalisedGenreId?) {
    // A null input is refused here, so the adapter must be wrapped in nullSafe() to write JSON
    // null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }

  /**
   * 41 = 21 + 19 + 1, the exact length of the returned text.
   */
  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("PersonalisedGenreId").append(')')
    }
}
