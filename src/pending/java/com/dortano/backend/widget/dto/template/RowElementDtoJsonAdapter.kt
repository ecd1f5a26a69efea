/*
 * Converts RowElementDto to and from a JSON object with Moshi. fromJson reads the object once,
 * matching each key to an index in options and keeping the decoded value in a local. It then
 * builds the DTO after the object closes. Every field may be absent or null except
 * ctaClickAnalytics, read from the "analytics" key, which must be present and non-null.
 */
package com.dortano.backend.widget.dto.template

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import json.JsonErrors

public class RowElementDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RowElementDto>() {
  /**
   * Key order fixes the indexes selectName returns in fromJson, so any change here must be matched
   * in the when branches; for example, "analytics" is index 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "alias", "content", "action",
      "analytics", "behaviour", "maxLines", "styleName", "widthType", "value", "colour")

  /**
   * One nullable String adapter is shared by all eight string keys.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "type")

  /**
   * Typed non-null, so fromJson turns a null result into an error instead of storing it.
   */
  private val ctaClickAnalyticsDtoAdapter: JsonAdapter<CtaClickAnalyticsDto> =
      moshi.adapter(CtaClickAnalyticsDto::class.java, emptySet(), "ctaClickAnalytics")

  private val behaviourDtoAdapter: JsonAdapter<BehaviourDto?> = moshi.adapter(BehaviourDto::class.java,
      emptySet(), "behaviour")

  /**
   * javaObjectType requests a boxed Integer, so a JSON null gives a null maxLines instead of
   * failing.
   */
  private val maxLinesAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "maxLines")

  public override fun toString(): String = "GeneratedJsonAdapter(${"RowElementDto"})"

  public override fun fromJson(reader: JsonReader): RowElementDto {
    // Each local stays null until its key is read, so an absent key gives a null field, and a
    // repeated key overwrites the earlier value.
    var _resultTypeAlias: String? = null
    var aliasAlias: String? = null
    var content: String? = null
    var action: String? = null
    var ctaClickAnalytics: CtaClickAnalyticsDto? = null
    var behaviour: BehaviourDto? = null
    var maxLines: Int? = null
    var styleName: String? = null
    var widthType: String? = null
    var value: String? = null
    var colour: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> _resultTypeAlias = stringAdapter.fromJson(reader)
        1 -> aliasAlias = stringAdapter.fromJson(reader)
        2 -> content = stringAdapter.fromJson(reader)
        3 -> action = stringAdapter.fromJson(reader)
        // An explicit "analytics": null fails here, and the error names both the field and its
        // JSON key.
        4 -> ctaClickAnalytics = ctaClickAnalyticsDtoAdapter.fromJson(reader) ?:
            throw JsonErrors.unexpectedNull("ctaClickAnalytics", "analytics", reader)
        5 -> behaviour = behaviourDtoAdapter.fromJson(reader)
        6 -> maxLines = maxLinesAdapter.fromJson(reader)
        7 -> styleName = stringAdapter.fromJson(reader)
        8 -> widthType = stringAdapter.fromJson(reader)
        9 -> value = stringAdapter.fromJson(reader)
        10 -> colour = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both calls are needed: skipName drops the unmatched key and skipValue drops its whole
          // value, nested ones included, so the reader lands on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If no "analytics" key appeared, construction fails with a missing-property error.
    return RowElementDto(
      type = _resultTypeAlias,
      alias = aliasAlias,
      content = content,
      action = action,
      ctaClickAnalytics = ctaClickAnalytics ?: throw JsonErrors.missingProperty("ctaClickAnalytics", "analytics",
          reader),
      behaviour = behaviour,
      maxLines = maxLines,
      styleName = styleName,
      widthType = widthType,
      value = value,
      colour = colour,
    )
  }

  /**
   * A null DTO is refused; callers that need null output wrap this adapter with nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value_: RowElementDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("alias")
    stringAdapter.toJson(writer, value_.alias)
    writer.name("content")
    stringAdapter.toJson(writer, value_.content)
    writer.name("action")
    stringAdapter.toJson(writer, value_.action)
    writer.name("analytics")
    ctaClickAnalyticsDtoAdapter.toJson(writer, value_.ctaClickAnalytics)
    writer.name("behaviour")
    behaviourDtoAdapter.toJson(writer, value_.behaviour)
    writer.name("maxLines")
    maxLinesAdapter.toJson(writer, value_.maxLines)
    writer.name("styleName")
    stringAdapter.toJson(writer, value_.styleName)
    writer.name("widthType")
    stringAdapter.toJson(writer, value_.widthType)
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.name("colour")
    stringAdapter.toJson(writer, value_.colour)
    writer.endObject()
  }
}
