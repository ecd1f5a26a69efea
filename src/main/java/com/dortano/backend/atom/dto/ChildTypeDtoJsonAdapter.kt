/*
 * Reads and writes ChildTypeDto as a JSON object through Moshi and requires both properties.
 * fromJson buffers each value in a nullable local and checks for absent keys only after endObject,
 * so an unknown key is skipped but a missing one aborts the whole read. toJson writes both keys in
 * order.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

public class ChildTypeDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ChildTypeDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("nodeTypes", "count")

  private val nodeTypesListAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "nodeTypes")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "count")

  public override fun fromJson(reader: JsonReader): ChildTypeDto {
    reader.beginObject()
    var nodeTypes: List<String>? = null
    var count: Int? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An explicit null list fails here, naming the key, which is a separate error from a key
        // that never appears.
        0 -> nodeTypes = nodeTypesListAdapter.fromJson(reader)
            ?: throw MoshiUtil.unexpectedNull("nodeTypes", "nodeTypes", reader)
        1 -> count = intAdapter.fromJson(reader)
            ?: throw MoshiUtil.unexpectedNull("count", "count", reader)
      }
    }
    reader.endObject()
    // A key never seen leaves its local null, which becomes a missing-property error; for example,
    // an object holding only count fails on nodeTypes.
    return ChildTypeDto(
        nodeTypes = nodeTypes ?: throw MoshiUtil.missingProperty("nodeTypes", "nodeTypes", reader),
        count = count ?: throw MoshiUtil.missingProperty("count", "count", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ChildTypeDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("nodeTypes")
    nodeTypesListAdapter.toJson(writer, value_.nodeTypes)
    writer.name("count")
    intAdapter.toJson(writer, value_.count)
    writer.endObject()
  }

  /**
   * 34 is 21 for the prefix with its opening parenthesis, 12 for the class name and 1 for the
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ChildTypeDto").append(')')
    }
}
