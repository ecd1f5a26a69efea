/*
 * Maps RefreshPolicyDto.TtlDto to a JSON object with two required keys, value and type. The value
 * key goes through the Duration adapter registered under the DurationSeconds qualifier, and type
 * goes through the plain String adapter. Both keys are mandatory on read, and failures are raised
 * through Moshi's internal Util helpers.
 */
package com.dortano.backend.browse.dto

import com.dortano.core.moshi.adapters.DurationSeconds
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.time.Duration

public class RefreshPolicyDto_TtlDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<RefreshPolicyDto.TtlDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("value", "type")

  private val valueAdapter: JsonAdapter<Duration> = moshi.adapter(Duration::class.java,
      setOf(DurationSeconds()), "value")

  private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  /**
   * 45 is the exact length: 21 for the prefix, 23 for RefreshPolicyDto.TtlDto and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("RefreshPolicyDto.TtlDto").append(')')
    }

  override fun fromJson(reader: JsonReader): RefreshPolicyDto.TtlDto {
    var value_: Duration? = null
    var type: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails at once with unexpectedNull, while an absent key is only
        // caught by missingProperty after endObject. For example, {"type":"a"} is read in full and
        // then fails for value.
        0 -> {
          value_ = valueAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("value__", "value", reader)
        }

        1 -> {
          type = typeAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("type", "type", reader)
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RefreshPolicyDto.TtlDto(
        value = value_ ?: throw MoshiUtil.missingProperty("value__", "value", reader),
        type = type ?: throw MoshiUtil.missingProperty("type", "type", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: RefreshPolicyDto.TtlDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    valueAdapter.toJson(writer, value_.value)
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
