/*
 * Converts a click-analytics DTO to and from a JSON object with the keys actionName and data,
 * where data is a map of string to string. Both fields are required: an absent key or an explicit
 * null for either one throws, and any other key is skipped. toJson writes the two keys in the same
 * order in which they are listed for reading.
 */
package com.dortano.backend.widget.dto

import com.dortano.backend.widget.dto.TemplateWidgetDto.CtaDto.CtaClickAnalyticsDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

public class TemplateWidgetDto_CtaDto_CtaClickAnalyticsDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CtaClickAnalyticsDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("actionName", "data")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "action")

  /**
   * Built from Moshi for the parameterized type Map<String, String>, so the adapter knows both the
   * key and the value type rather than a raw Map.
   */
  private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "data")

  public override fun toString(): String = buildString(67) {
      append("GeneratedJsonAdapter(").append("TemplateWidgetDto.CtaDto.CtaClickAnalyticsDto")
      append(')') }

  public override fun fromJson(reader: JsonReader): CtaClickAnalyticsDto {
    var action: String? = null
    var `data`: Map<String, String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The property is action but the JSON key is actionName, and the error messages cite both
        // names.
        0 -> action = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("action",
            "actionName", reader)
        1 -> `data` = mapOfStringStringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("data_",
            "data", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CtaClickAnalyticsDto(
      action = action ?: throw MoshiUtil.missingProperty("action", "actionName", reader),
      `data` = `data` ?: throw MoshiUtil.missingProperty("data_", "data", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CtaClickAnalyticsDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("actionName")
    stringAdapter.toJson(writer, value_.action)
    writer.name("data")
    mapOfStringStringAdapter.toJson(writer, value_.`data`)
    writer.endObject()
  }
}
