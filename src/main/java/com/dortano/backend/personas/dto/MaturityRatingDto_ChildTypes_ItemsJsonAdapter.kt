/*
 * Converts between a JSON object with "count" and "nodeTypes" keys and
 * MaturityRatingDto.ChildTypes.Items. Both keys are required on read. A JSON null for either key
 * throws as soon as it is read. A key that never appears throws after the object closes. So a
 * returned Items always has both values. Writing emits both keys in a fixed order.
 */
package com.dortano.backend.personas.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

internal class MaturityRatingDto_ChildTypes_ItemsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MaturityRatingDto.ChildTypes.Items>() {
  /**
   * selectName returns 0 for "count", 1 for "nodeTypes" and -1 for anything else.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("count", "nodeTypes")

  private val countAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "count")

  /**
   * A List<String> adapter needs a parameterized Type, because List::class.java alone carries no
   * element type.
   */
  private val nodeTypesAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "nodeTypes")

  override fun fromJson(reader: JsonReader): MaturityRatingDto.ChildTypes.Items {
    // Null here means "not yet seen"; the values become required only when Items is built below.
    var count: Int? = null
    var nodeTypes: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Example: {"count":null} fails here with an unexpected-null error, while {} reaches the
        // missingProperty check instead.
        0 -> count = countAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("count", "count", reader)
        1 -> nodeTypes = nodeTypesAdapter.fromJson(reader) ?: throw
            MoshiUtil.unexpectedNull("nodeTypes", "nodeTypes", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value keeps the reader on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If a key repeats, the last value read is the one used.
    return MaturityRatingDto.ChildTypes.Items(
        count = count ?: throw MoshiUtil.missingProperty("count", "count", reader),
        nodeTypes = nodeTypes ?: throw MoshiUtil.missingProperty("nodeTypes", "nodeTypes", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: MaturityRatingDto.ChildTypes.Items?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("count")
    countAdapter.toJson(writer, value.count)
    writer.name("nodeTypes")
    nodeTypesAdapter.toJson(writer, value.nodeTypes)
    writer.endObject()
  }

  public override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("MaturityRatingDto.ChildTypes.Items").append(')')
    }
}
