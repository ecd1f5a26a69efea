/*
 * Converts between JSON and WatchNextResponse with Moshi, keeping one delegate adapter per
 * property, each obtained from the Moshi instance at construction. Reading fills five local
 * nullable holders while scanning the object's keys in any order, skips unknown keys, and builds
 * the response after endObject. Writing emits the five keys in a fixed order. Four properties
 * reject a JSON null on read, while asset accepts one.
 */
package com.dortano.backend.watchnext.dto

import com.dortano.backend.atom.dto.Typed
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class WatchNextResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WatchNextResponse>() {
  /**
   * The order of this list fixes the indices that selectName returns below, 0 for contentSegments
   * through 4 for asset, so reordering it requires renumbering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("contentSegments", "userSegment",
      "streamPosition", "isBookmark", "asset")

  /**
   * Types.newParameterizedType builds the List<String> type, so Moshi supplies an adapter that
   * knows the element type rather than one for a raw list.
   */
  private val contentSegmentsAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "contentSegments")

  private val userSegmentAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "userSegment")

  private val streamPositionAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "streamPosition")

  private val isBookmarkAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isBookmark")

  private val assetAdapter: JsonAdapter<Typed> = moshi.adapter(Typed::class.java, emptySet(),
      "asset")

  public override fun fromJson(reader: JsonReader): WatchNextResponse {
    var contentSegments: List<String>? = null
    var userSegment: String? = null
    var streamPosition: Int? = null
    var isBookmark: Boolean? = null
    var asset: Typed? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> contentSegments = contentSegmentsAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("contentSegments", "contentSegments", reader)
        1 -> userSegment = userSegmentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userSegment", "userSegment",
            reader)
        2 -> streamPosition = streamPositionAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("streamPosition", "streamPosition", reader)
        3 -> isBookmark = isBookmarkAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isBookmark", "isBookmark",
            reader)
        // Unlike the other four branches, there is no null check here: a JSON null for asset is
        // stored as null, and a repeated key overwrites an earlier value.
        4 -> asset = assetAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The first four keys are required, checked in this order, so the first absent one is the one
    // reported; asset may be absent or null.
    return WatchNextResponse(
        contentSegments = contentSegments ?: throw Util.missingProperty("contentSegments",
            "contentSegments", reader),
        userSegment = userSegment ?: throw Util.missingProperty("userSegment", "userSegment",
            reader),
        streamPosition = streamPosition ?: throw Util.missingProperty("streamPosition",
            "streamPosition", reader),
        isBookmark = isBookmark ?: throw Util.missingProperty("isBookmark", "isBookmark", reader),
        asset = asset
    )
  }

  public override fun toJson(writer: JsonWriter, value_: WatchNextResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("contentSegments")
    contentSegmentsAdapter.toJson(writer, value_.contentSegments)
    writer.name("userSegment")
    userSegmentAdapter.toJson(writer, value_.userSegment)
    writer.name("streamPosition")
    streamPositionAdapter.toJson(writer, value_.streamPosition)
    writer.name("isBookmark")
    isBookmarkAdapter.toJson(writer, value_.isBookmark)
    // asset is written under its key even when it is null; whether that produces a JSON null
    // depends on assetAdapter and the writer.
    writer.name("asset")
    assetAdapter.toJson(writer, value_.asset)
    writer.endObject()
  }

  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("WatchNextResponse").append(')')
    }
}
