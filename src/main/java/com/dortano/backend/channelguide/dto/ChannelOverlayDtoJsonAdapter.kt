/*
 * Reads and writes ChannelOverlayDto as a JSON object with keys ctaSets, ctasBucket and
 * notification. The two map fields go to map adapters built from a String key type and the element
 * DTO type, so nested CTA objects are parsed by whatever adapters Moshi supplies for those DTOs.
 * fromJson collects fields in any order before constructing the object; toJson emits all three
 * keys in a fixed order.
 */
package com.dortano.backend.channelguide.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class ChannelOverlayDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ChannelOverlayDto>() {
  /**
   * The position of each name in this list is the index selectName returns, so it must match the
   * when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ctaSets", "ctasBucket",
      "notification")

  /**
   * MutableMap::class.java is java.util.Map, so this asks Moshi for a map adapter with String keys
   * and CtaSetListDto values.
   */
  private val ctaSetsAdapter: JsonAdapter<Map<String, CtaSetListDto>> =
      moshi.adapter<Map<String, CtaSetListDto>>(Types.newParameterizedType(MutableMap::class.java,
      String::class.java, CtaSetListDto::class.java), emptySet(), "ctaSets")

  private val ctasBucketAdapter: JsonAdapter<Map<String, CtaBucketDto>> =
      moshi.adapter<Map<String, CtaBucketDto>>(Types.newParameterizedType(MutableMap::class.java,
      String::class.java, CtaBucketDto::class.java), emptySet(), "ctasBucket")

  private val notificationAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "notification")

  /**
   * 39 is the label's exact length: 21 for the prefix, 17 for the type name and 1 for the
   * parenthesis.
   */
  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("ChannelOverlayDto").append(')')
  }

  public override fun fromJson(reader: JsonReader): ChannelOverlayDto {
    var ctaSets: Map<String, CtaSetListDto>? = null
    var ctasBucket: Map<String, CtaBucketDto>? = null
    var notification: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> ctaSets = ctaSetsAdapter.fromJson(reader)
        1 -> ctasBucket = ctasBucketAdapter.fromJson(reader)
        2 -> notification = notificationAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards a nested object or array whole, so an unknown key of any shape is
          // passed over.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ChannelOverlayDto(
        ctaSets = ctaSets,
        ctasBucket = ctasBucket,
        notification = notification,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ChannelOverlayDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ctaSets")
    ctaSetsAdapter.toJson(writer, value_.ctaSets)
    writer.name("ctasBucket")
    ctasBucketAdapter.toJson(writer, value_.ctasBucket)
    writer.name("notification")
    notificationAdapter.toJson(writer, value_.notification)
    writer.endObject()
  }
}
