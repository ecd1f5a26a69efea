/*
 * Converts EditPlaybackRequest to and from JSON with Moshi's streaming reader and writer, using
 * one boxed Boolean adapter for all three fields. fromJson fills nullable locals while scanning
 * keys and never fails on a missing one, so an empty object yields all nulls. toJson writes the
 * three keys in a fixed order.
 */
package com.dortano.backend.personas.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class EditPlaybackRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EditPlaybackRequest>() {
  /**
   * Indexes 0 to 2 here are the when branches in fromJson, so reordering one needs the other
   * reordered too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("autoplay",
      "disableBingeAutoplay", "vodChannelStartTitleAtBeginning")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "autoplay")

  /**
   * Capacity 41 is the exact length: a 21-character prefix, the 19-character name and one
   * parenthesis.
   */
  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("EditPlaybackRequest").append(')') }

  public override fun fromJson(reader: JsonReader): EditPlaybackRequest {
    var autoplay: Boolean? = null
    var disableBingeAutoplay: Boolean? = null
    var vodChannelStartTitleAtBeginning: Boolean? = null
    reader.beginObject()
    // Keys may come in any order, and a repeated key overwrites the earlier one, so
    // {"autoplay":true,"autoplay":false} yields false.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> autoplay = booleanAdapter.fromJson(reader)
        1 -> disableBingeAutoplay = booleanAdapter.fromJson(reader)
        2 -> vodChannelStartTitleAtBeginning = booleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return EditPlaybackRequest(
      autoplay = autoplay,
      disableBingeAutoplay = disableBingeAutoplay,
      vodChannelStartTitleAtBeginning = vodChannelStartTitleAtBeginning,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: EditPlaybackRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("autoplay")
    // A null field goes to the writer as null, and the writer keeps that key only when its
    // serializeNulls is on.
    booleanAdapter.toJson(writer, value_.autoplay)
    writer.name("disableBingeAutoplay")
    booleanAdapter.toJson(writer, value_.disableBingeAutoplay)
    writer.name("vodChannelStartTitleAtBeginning")
    booleanAdapter.toJson(writer, value_.vodChannelStartTitleAtBeginning)
    writer.endObject()
  }
}
