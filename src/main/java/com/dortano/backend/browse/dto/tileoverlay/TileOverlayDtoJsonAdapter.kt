/*
 * Converts TileOverlayDto to and from JSON. The object holds a stream position, read as a Duration
 * under the DurationSeconds qualifier, plus two string-keyed maps of CTA set lists and CTA
 * buckets. fromJson collects the three keys into locals in any order and skips unknown keys. It
 * passes the locals to the constructor without checking whether any key was absent, and toJson
 * writes the three keys in the order of options.
 */
package com.dortano.backend.browse.dto.tileoverlay

import com.dortano.core.moshi.adapters.DurationSeconds
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.time.Duration

internal class TileOverlayDtoJsonAdapter(moshi: Moshi) : JsonAdapter<TileOverlayDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("streamPosition", "ctaSets",
      "ctasBucket")

  private val streamPositionAdapter: JsonAdapter<Duration> = moshi.adapter(Duration::class.java,
      setOf(DurationSeconds()), "streamPosition")

  /**
   * The map adapters are built from parameterized types, so each map value is decoded by the
   * adapter Moshi holds for CtaSetListDto or CtaBucketDto, and the JSON object's keys become the
   * String map keys.
   */
  private val ctaSetsAdapter: JsonAdapter<Map<String, CtaSetListDto>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, CtaSetListDto::class.java), emptySet(), "ctaSets")

  private val ctasBucketAdapter: JsonAdapter<Map<String, CtaBucketDto>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, CtaBucketDto::class.java), emptySet(), "ctasBucket")

  /**
   * 36 is the exact length: 21 for the prefix, 14 for TileOverlayDto and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("TileOverlayDto").append(')')
    }

  override fun fromJson(reader: JsonReader): TileOverlayDto {
    var streamPosition: Duration? = null
    var ctaSets: Map<String, CtaSetListDto>? = null
    var ctasBucket: Map<String, CtaBucketDto>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // No null check follows any of these branches, so an absent key reaches the constructor as
        // null.
        0 -> streamPosition = streamPositionAdapter.fromJson(reader)

        1 -> ctaSets = ctaSetsAdapter.fromJson(reader)

        2 -> ctasBucket = ctasBucketAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TileOverlayDto(
        streamPosition = streamPosition,
        ctaSets = ctaSets,
        ctasBucket = ctasBucket
    )
  }

  override fun toJson(writer: JsonWriter, value_: TileOverlayDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("streamPosition")
    streamPositionAdapter.toJson(writer, value_.streamPosition)
    writer.name("ctaSets")
    ctaSetsAdapter.toJson(writer, value_.ctaSets)
    writer.name("ctasBucket")
    ctasBucketAdapter.toJson(writer, value_.ctasBucket)
    writer.endObject()
  }
}
