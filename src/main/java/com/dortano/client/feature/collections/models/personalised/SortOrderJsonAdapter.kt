/*
 * Converts SortOrder to and from a JSON object with the keys "id" and "items". Reading walks the
 * object's names, matches each by its position in the options table, and hands each value to a
 * String or List<OrderItem> adapter taken from the Moshi instance at construction. The object is
 * built only after the whole JSON object is consumed. Writing emits both names in a fixed order
 * through the same adapters.
 */
package com.dortano.client.feature.collections.models.personalised

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import sorting.OrderItem

class SortOrderJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SortOrder>() {
  /**
   * The order here fixes what selectName returns: 0 means "id", 1 means "items", and -1 means any
   * other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "items")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "id")

  private val itemsAdapter: JsonAdapter<List<OrderItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, OrderItem::class.java), emptySet(),
          "items")

  override fun fromJson(reader: JsonReader): SortOrder {
    var id: String? = null
    var items: List<OrderItem>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required field fails at once rather than leaving the field
        // unset; if a key repeats, the last value read wins.
        0 -> id = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("id", "id", reader)
        1 -> items = itemsAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("items", "items",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key absent from the input, as in {"id":"a"}, fails here with a missing-property error.
    return SortOrder(id = id ?: throw MoshiUtil.missingProperty("id", "id", reader), items = items ?:
    throw MoshiUtil.missingProperty("items", "items", reader))
  }

  override fun toJson(writer: JsonWriter, value_: SortOrder?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("items")
    itemsAdapter.toJson(writer, value_.items)
    writer.endObject()
  }

  public override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("SortOrder").append(')') }
}
