/*
 * Converts CountryCodeDto to and from a JSON object with the keys name, code, diallingCode and
 * flagUrl. fromJson walks the object once and matches each key against the options table. Every
 * value goes through one String adapter, taken from the Moshi instance when this adapter is built.
 * toJson writes the four keys back in a fixed order. Parsing fails on a null value or a missing
 * key, so a successful read always returns a fully populated object.
 */
package com.dortano.backend.auth.countrycodes.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

@Suppress("unused", "DEPRECATION")
public class CountryCodeDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CountryCodeDto>() {
  /**
   * The order of these keys sets the indexes that selectName returns: name is 0 and flagUrl is 3.
   * Reordering the strings means renumbering the when branches to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "code", "diallingCode",
      "flagUrl")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

  @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS", "USELESS_ELVIS")
  public override fun fromJson(reader: JsonReader): CountryCodeDto {
    var name: String? = null
    var code: String? = null
    var diallingCode: String? = null
    var flagUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // selectName returns -1 for a key that is not in options. The name and its whole value
          // are skipped, including nested arrays or objects, so unknown keys do not stop parsing.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null throws at once rather than counting as absent. If a key appears twice, the
          // later value overwrites the earlier one.
          name = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("name",
              "name", reader)
        }
        1 -> {
          code = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("code",
              "code", reader)
        }
        2 -> {
          diallingCode = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("diallingCode",
              "diallingCode", reader)
        }
        3 -> {
          flagUrl = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("flagUrl",
              "flagUrl", reader)
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null, so building throws missingProperty for it.
    // For example, an object without flagUrl fails here.
    return CountryCodeDto(
        name = name ?: throw MoshiUtil.missingProperty("name","name", reader),
        code = code ?: throw MoshiUtil.missingProperty("code","code", reader),
        diallingCode = diallingCode ?: throw MoshiUtil.missingProperty("diallingCode", "diallingCode", reader),
        flagUrl = flagUrl ?: throw MoshiUtil.missingProperty("flagUrl", "flagUrl", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CountryCodeDto?) {
    // A null value is rejected here; the message points callers to nullSafe() for writing nulls.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("diallingCode")
    stringAdapter.toJson(writer, value_.diallingCode)
    writer.name("flagUrl")
    stringAdapter.toJson(writer, value_.flagUrl)
    writer.endObject()
  }

  /**
   * The capacity 36 is the exact length of the result: 21 characters for the prefix, 14 for
   * CountryCodeDto and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("CountryCodeDto").append(')')
    }
}
