/*
 * Converts PropertiesDto to and from a JSON object keyed "captchaId". Reading stores the string in
 * a nullable local, skips unknown keys, and builds the DTO after the object closes. It fails if
 * the key is missing or null.
 */
package com.dortano.backend.auth.captcha.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

internal class PropertiesDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PropertiesDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("captchaId")

  private val captchaIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "captchaId")

  public override fun fromJson(reader: JsonReader): PropertiesDto {
    var captchaId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null value throws here, and a repeated key keeps the last string read.
        0 -> captchaId = captchaIdAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("captchaId", "captchaId",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PropertiesDto(
        captchaId = captchaId ?: throw MoshiUtil.missingProperty("captchaId", "captchaId", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: PropertiesDto?) {
    // Null input is refused rather than written as JSON null, so nullable use needs nullSafe.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("captchaId")
    captchaIdAdapter.toJson(writer, value.captchaId)
    writer.endObject()
  }

  /**
   * Capacity 35 matches the output: 21 for the prefix, 13 for "PropertiesDto" and 1 for the
   * parenthesis.
   */
  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("PropertiesDto").append(')') }
}
