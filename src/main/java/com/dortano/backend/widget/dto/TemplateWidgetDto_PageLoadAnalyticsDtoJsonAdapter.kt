/*
 * Converts TemplateWidgetDto.PageLoadAnalyticsDto to and from a JSON object whose keys are
 * "stateName" and "data", with the property state carried under "stateName". Reading walks the
 * object once, matching each key against a fixed option table, and builds the DTO only after the
 * object closes. Writing emits both keys in a fixed order. Both fields are required and may not be
 * null.
 */
package com.dortano.backend.widget.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util as MoshiUtil

public class TemplateWidgetDto_PageLoadAnalyticsDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TemplateWidgetDto.PageLoadAnalyticsDto>() {
  /**
   * Option indexes match the when branches in fromJson: 0 is "stateName" and 1 is "data".
   * Reordering these names changes which branch a key reaches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("stateName", "data")

  private val stateAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "state")

  private val dataAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "data")

  public override fun fromJson(reader: JsonReader): TemplateWidgetDto.PageLoadAnalyticsDto {
    var state: String? = null
    var data: Map<String, String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null throws here. A repeated key simply overwrites the earlier value.
          state = stateAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("state", "stateName",
              reader)
        }
        1 -> {
          data = dataAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("data_", "data",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null, which becomes a missing-property error
    // rather than a default.
    return TemplateWidgetDto.PageLoadAnalyticsDto(
        state = state ?: throw MoshiUtil.missingProperty("state", "stateName", reader),
        data = data ?: throw MoshiUtil.missingProperty("data_", "data", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: TemplateWidgetDto.PageLoadAnalyticsDto?):
      Unit {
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

  public override fun toString(): String = buildString(60) {
      append("GeneratedJsonAdapter(").append("TemplateWidgetDto.PageLoadAnalyticsDto").append(')')
      }
}
