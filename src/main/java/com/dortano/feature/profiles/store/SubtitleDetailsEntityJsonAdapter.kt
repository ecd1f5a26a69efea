/*
 * Reads and writes SubtitleDetailsEntity as a JSON object of ten optional string keys, each
 * spelled exactly like its property. fromJson walks the object once. It hands each recognised key
 * to the shared string adapter, skips any other name together with its value, then passes all ten
 * locals to the constructor. toJson writes the ten keys back in the order the options table lists
 * them.
 */
package com.dortano.feature.profiles.store

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SubtitleDetailsEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SubtitleDetailsEntity>() {
  /**
   * selectName returns the index into this list, so branch 9 in fromJson means "windowOpacity".
   * Adding or reordering a key means renumbering every branch after it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("characterColour",
      "characterSize", "fontStyle", "characterOpacity", "characterEdgeAttributes",
      "characterEdgeColour", "backgroundColour", "backgroundOpacity", "windowColour",
      "windowOpacity")

  /**
   * One adapter instance serves all ten properties, for both reading and writing.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "characterColour")

  /**
   * Every local starts as null, so a key absent from the JSON leaves that property null in the
   * result. A repeated key keeps its last value.
   */
  override fun fromJson(reader: JsonReader): SubtitleDetailsEntity {
    var characterColour: String? = null
    var characterSize: String? = null
    var fontStyle: String? = null
    var characterOpacity: String? = null
    var characterEdgeAttributes: String? = null
    var characterEdgeColour: String? = null
    var backgroundColour: String? = null
    var backgroundOpacity: String? = null
    var windowColour: String? = null
    var windowOpacity: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name leaves the reader on the next name, which keeps
          // the loop in step.
          reader.skipValue()
        }

        0 -> characterColour = stringAdapter.fromJson(reader)

        1 -> characterSize = stringAdapter.fromJson(reader)

        2 -> fontStyle = stringAdapter.fromJson(reader)

        3 -> characterOpacity = stringAdapter.fromJson(reader)

        4 -> characterEdgeAttributes = stringAdapter.fromJson(reader)

        5 -> characterEdgeColour = stringAdapter.fromJson(reader)

        6 -> backgroundColour = stringAdapter.fromJson(reader)

        7 -> backgroundOpacity = stringAdapter.fromJson(reader)

        8 -> windowColour = stringAdapter.fromJson(reader)

        9 -> windowOpacity = stringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return SubtitleDetailsEntity(
        characterColour = characterColour,
        characterSize = characterSize,
        fontStyle = fontStyle,
        characterOpacity = characterOpacity,
        characterEdgeAttributes = characterEdgeAttributes,
        characterEdgeColour = characterEdgeColour,
        backgroundColour = backgroundColour,
        backgroundOpacity = backgroundOpacity,
        windowColour = windowColour,
        windowOpacity = windowOpacity
    )
  }

  /**
   * Null input is refused outright, and callers that need null support wrap this adapter with
   * nullSafe(), as the message says. After that check, each property goes through the string
   * adapter whether or not it is null.
   */
  override fun toJson(writer: JsonWriter, value_: SubtitleDetailsEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("characterColour")
    stringAdapter.toJson(writer, value_.characterColour)
    writer.name("characterSize")
    stringAdapter.toJson(writer, value_.characterSize)
    writer.name("fontStyle")
    stringAdapter.toJson(writer, value_.fontStyle)
    writer.name("characterOpacity")
    stringAdapter.toJson(writer, value_.characterOpacity)
    writer.name("characterEdgeAttributes")
    stringAdapter.toJson(writer, value_.characterEdgeAttributes)
    writer.name("characterEdgeColour")
    stringAdapter.toJson(writer, value_.characterEdgeColour)
    writer.name("backgroundColour")
    stringAdapter.toJson(writer, value_.backgroundColour)
    writer.name("backgroundOpacity")
    stringAdapter.toJson(writer, value_.backgroundOpacity)
    writer.name("windowColour")
    stringAdapter.toJson(writer, value_.windowColour)
    writer.name("windowOpacity")
    stringAdapter.toJson(writer, value_.windowOpacity)
    writer.endObject()
  }

  /**
   * Capacity 43 is 21 + 21 + 1, the exact length of the text appended.
   */
  override fun toString(): String = buildString(43) {
    append("GeneratedJsonAdapter(").append("SubtitleDetailsEntity").append(')')
  }
}
