/*
 * Converts between JSON and CtaDto, where action is the only required value and label, analytics
 * and style map to the properties labelKey, ctaClickAnalytics and ctaStyle. All five values are
 * read in any order and passed straight to the constructor, with no mask or defaults constructor.
 * An absent optional key therefore yields null, and a repeated key keeps its last value. toJson
 * writes the same five names back in a fixed order.
 */
package com.dortano.backend.widget.dto

import com.dortano.backend.widget.dto.ImmersiveWidgetDto.CtaDto
import com.dortano.backend.widget.dto.ImmersiveWidgetDto.CtaDto.CtaClickAnalyticsDto
import com.dortano.backend.widget.dto.ImmersiveWidgetDto.CtaDto.CtaStyleDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

internal class ImmersiveWidgetDto_CtaDtoJsonAdapter : JsonAdapter<CtaDto> {
  public constructor(moshi: Moshi) : super() {
    val options: JsonReader.Options = JsonReader.Options.of("action", "label",
        "analytics", "style", "infoText")
    this.options = options
    // This adapter is typed non-null, so an explicit JSON null for action fails in fromJson.
    this.actionAdapter = moshi.adapter(String::class.java, emptySet(), "action")
    // A nullable String adapter shared by label and infoText.
    this.labelAdapter = moshi.adapter(String::class.java, emptySet(), "labelKey")
    this.ctaClickAnalyticsAdapter =
        moshi.adapter(CtaClickAnalyticsDto::class.java, emptySet(), "ctaClickAnalytics")
    this.ctaStyleAdapter = moshi.adapter(CtaStyleDto::class.java, emptySet(), "ctaStyle")
  }

  private val options: JsonReader.Options

  private val actionAdapter: JsonAdapter<String>

  private val labelAdapter: JsonAdapter<String?>

  private val ctaClickAnalyticsAdapter: JsonAdapter<CtaClickAnalyticsDto?>

  private val ctaStyleAdapter: JsonAdapter<CtaStyleDto?>

  public override fun fromJson(reader: JsonReader): CtaDto {
    var localwaction: String? = null
    var localwlabelKey: String? = null
    var localwctaClickAnalytics: CtaClickAnalyticsDto? = null
    var localwctaStyle: CtaStyleDto? = null
    var localwinfoText: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          // action
          localwaction = this.actionAdapter.fromJson(reader)
              ?: throw MoshiUtil.unexpectedNull("action", "action", reader)
        }

        1 -> {
          // label
          localwlabelKey = this.labelAdapter.fromJson(reader)
        }

        2 -> {
          // analytics
          localwctaClickAnalytics = this.ctaClickAnalyticsAdapter.fromJson(reader)
        }

        3 -> {
          // style
          localwctaStyle = this.ctaStyleAdapter.fromJson(reader)
        }

        4 -> {
          // infoText
          localwinfoText = this.labelAdapter.fromJson(reader)
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing action throws missingProperty here, after the whole object has been read; a JSON
    // null was already rejected in the loop.
    return CtaDto(
        action = localwaction ?: throw MoshiUtil.missingProperty("action", "action", reader),
        labelKey = localwlabelKey,
        ctaClickAnalytics = localwctaClickAnalytics,
        ctaStyle = localwctaStyle,
        infoText = localwinfoText
    )
  }

  /**
   * Writes every property, including null optional ones, which JsonWriter omits unless
   * serializeNulls is on.
   */
  public override fun toJson(writer: JsonWriter, value_: CtaDto?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("action")
    this.actionAdapter.toJson(writer, value_.action)
    writer.name("label")
    this.labelAdapter.toJson(writer, value_.labelKey)
    writer.name("analytics")
    this.ctaClickAnalyticsAdapter.toJson(writer, value_.ctaClickAnalytics)
    writer.name("style")
    this.ctaStyleAdapter.toJson(writer, value_.ctaStyle)
    writer.name("infoText")
    this.labelAdapter.toJson(writer, value_.infoText)
    writer.endObject()
  }

  /**
   * 47 is 21 characters for the prefix, 25 for the class name and 1 for ')'.
   */
  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("ImmersiveWidgetDto.CtaDto").append(')') }
}
