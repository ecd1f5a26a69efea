/*
 * Converts a CtaDto to and from JSON, where the properties labelKey, ctaClickAnalytics and
 * ctaStyle appear under the shorter keys label, analytics and style, while action and infoText
 * keep their names. fromJson collects values in locals and hands the nested objects to the Moshi
 * adapters for the analytics and style types. toJson writes the five keys in the order of the
 * options list. Only action is required; the other fields may be missing or null, and in either
 * case they reach the constructor as null.
 */
package com.dortano.backend.widget.dto

import com.dortano.backend.widget.dto.TemplateWidgetDto.CtaDto
import com.dortano.backend.widget.dto.TemplateWidgetDto.CtaDto.CtaClickAnalyticsDto
import com.dortano.backend.widget.dto.TemplateWidgetDto.CtaDto.CtaStyleDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

public class TemplateWidgetDto_CtaDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CtaDto>() {
  /**
   * JSON key names, indexed to match the case numbers in fromJson; these, not the property names,
   * are what appear in the JSON.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("action", "label", "analytics",
      "style", "infoText")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "action")

  /**
   * One nullable String adapter serves both label and infoText.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "labelKey")

  private val nullableCtaClickAnalyticsDtoAdapter: JsonAdapter<CtaClickAnalyticsDto?> =
      moshi.adapter(CtaClickAnalyticsDto::class.java, emptySet(), "ctaClickAnalytics")

  private val nullableCtaStyleDtoAdapter: JsonAdapter<CtaStyleDto?> = moshi.adapter(CtaStyleDto::class.java,
      emptySet(), "ctaStyle")

  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("TemplateWidgetDto.CtaDto").append(')') }

  public override fun fromJson(reader: JsonReader): CtaDto {
    var action: String? = null
    var labelKey: String? = null
    var ctaClickAnalytics: CtaClickAnalyticsDto? = null
    var ctaStyle: CtaStyleDto? = null
    var infoText: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value, and a later explicit null for action still
        // throws.
        0 -> action = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("action", "action",
            reader)
        1 -> labelKey = nullableStringAdapter.fromJson(reader)
        2 -> ctaClickAnalytics = nullableCtaClickAnalyticsDtoAdapter.fromJson(reader)
        3 -> ctaStyle = nullableCtaStyleDtoAdapter.fromJson(reader)
        4 -> infoText = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No default mask is used here, so optional keys that were absent are passed as null rather
    // than left to constructor defaults.
    return CtaDto(
      action = action ?: throw MoshiUtil.missingProperty("action", "action", reader),
      labelKey = labelKey,
      ctaClickAnalytics = ctaClickAnalytics,
      ctaStyle = ctaStyle,
      infoText = infoText
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CtaDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("action")
    stringAdapter.toJson(writer, value_.action)
    // Writes under the JSON name label, matching the read side, so an object written here reads
    // back with the same labelKey.
    writer.name("label")
    nullableStringAdapter.toJson(writer, value_.labelKey)
    writer.name("analytics")
    nullableCtaClickAnalyticsDtoAdapter.toJson(writer, value_.ctaClickAnalytics)
    writer.name("style")
    nullableCtaStyleDtoAdapter.toJson(writer, value_.ctaStyle)
    writer.name("infoText")
    nullableStringAdapter.toJson(writer, value_.infoText)
    writer.endObject()
  }
}
