/*
 * Converts a CTA click analytics object to and from a JSON object with the keys "actionName" and
 * "data". The JSON key "actionName" holds the Kotlin property action, and "data" holds a
 * string-to-string map. fromJson reads the object's fields once in any order, skips unknown keys,
 * and builds the object only after the closing brace, so both keys must be present and non-null.
 * toJson writes the same two keys in a fixed order. It uses the same two delegate adapters, which
 * are taken from the Moshi instance once at construction.
 */
package com.dortano.backend.widget.dto

import com.dortano.backend.widget.dto.ImmersiveWidgetDto.CtaDto.CtaClickAnalyticsDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

public class ImmersiveWidgetDto_CtaDto_CtaClickAnalyticsDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ImmersiveWidgetDto.CtaDto.CtaClickAnalyticsDto>() {
  /**
   * Index order matters: selectName returns 0 for "actionName" and 1 for "data", which match the
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("actionName", "data")

  private val actionAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "action")

  private val dataAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "data")

  public override fun fromJson(reader: JsonReader): CtaClickAnalyticsDto {
    var action: String? = null
    var data_: Map<String, String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key is repeated in the input, it is read again and the later value wins; a JSON null
      // for either key throws at once rather than at the end.
      when (reader.selectName(options)) {
        0 -> {
          action = actionAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("action",
              "actionName", reader)
        }
        1 -> {
          data_ = dataAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("data_", "data",
              reader)
        }
        -1 -> {
          // selectName returned -1 for an unrecognised key, so its name and its whole value (even
          // a nested object) are consumed to keep the reader positioned at the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are reported only here, after endObject, so the error names the first absent
    // property in constructor order, action before data.
    return CtaClickAnalyticsDto(
        action = action ?: throw MoshiUtil.missingProperty("action", "actionName", reader),
        data = data_ ?: throw MoshiUtil.missingProperty("data_", "data", reader)
    )
  }

  /**
   * Output key order is fixed whatever the input order was; for example
   * {"data":{},"actionName":"x"} read and then written becomes {"actionName":"x","data":{}}.
   */
  public override fun toJson(writer: JsonWriter, value_: CtaClickAnalyticsDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("actionName")
    actionAdapter.toJson(writer, value_.action)
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  public override fun toString(): String = buildString(68) {
      append("GeneratedJsonAdapter(").append("ImmersiveWidgetDto.CtaDto.CtaClickAnalyticsDto").append(')')
  }
}
