/*
 * Converts a page-load analytics object to and from a JSON object. Its "stateName" key holds the
 * Kotlin property state, and its "data" key holds a string-to-string map. Both are required:
 * fromJson throws on a JSON null as soon as it is read, and on an absent key once the object ends.
 * Unknown keys are skipped. toJson writes stateName and then data through the same two delegate
 * adapters, which are built from Moshi at construction.
 */
package com.dortano.backend.widget.dto

import com.dortano.backend.widget.dto.ImmersiveWidgetDto.PageLoadAnalyticsDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

public class ImmersiveWidgetDto_PageLoadAnalyticsDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ImmersiveWidgetDto.PageLoadAnalyticsDto>() {
  /**
   * The wire names are defined here and in toJson; selectName returns 0 for stateName and 1 for
   * data.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("stateName", "data")

  private val stateAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "state")

  /**
   * The adapter is requested with a parameterized type because a Map's type arguments are erased
   * at runtime.
   */
  private val dataAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "data")

  public override fun fromJson(reader: JsonReader): PageLoadAnalyticsDto {
    var state: String? = null
    var data_: Map<String, String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          state = stateAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("state",
              "stateName", reader)
        }
        1 -> {
          // An empty JSON object {} for data is accepted as an empty map; only null or absence
          // fails.
          data_ = dataAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("data_", "data",
              reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PageLoadAnalyticsDto(
        state = state ?: throw MoshiUtil.missingProperty("state", "stateName", reader),
        data = data_ ?: throw MoshiUtil.missingProperty("data_", "data", reader)
    )
  }

  /**
   * The property state is written under the JSON name stateName, so reading the output back
   * restores the same object.
   */
  public override fun toJson(writer: JsonWriter, value_: PageLoadAnalyticsDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("stateName")
    stateAdapter.toJson(writer, value_.state)
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  public override fun toString(): String = buildString(61) {
      append("GeneratedJsonAdapter(").append("ImmersiveWidgetDto.PageLoadAnalyticsDto").append(')')
  }
}
