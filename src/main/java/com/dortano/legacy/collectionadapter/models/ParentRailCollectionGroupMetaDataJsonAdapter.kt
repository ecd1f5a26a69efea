/*
 * Converts ParentRailCollectionGroupMetaData to and from a JSON object by streaming Moshi's reader
 * and writer. Reading matches each key against a fixed name table and holds values in locals. It
 * builds the object only after the closing brace, so required keys are checked once the whole
 * object has been seen. Writing emits all six keys in a fixed order with the same per-type
 * adapters.
 */
package com.dortano.legacy.collectionadapter.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ParentRailCollectionGroupMetaDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ParentRailCollectionGroupMetaData>() {
  /**
   * selectName returns a position in this list, so this order must match the when branches in
   * fromJson: title is 0 and titleArtUrl is 5.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "sectionNavigation",
      "railType", "isKidsContent", "imageUrl", "titleArtUrl")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isKidsContent")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "imageUrl")

  override fun fromJson(reader: JsonReader): ParentRailCollectionGroupMetaData {
    var title: String? = null
    var sectionNavigation: String? = null
    var railType: String? = null
    // Starts at false to mirror the data class default, so an object without isKidsContent decodes
    // as false.
    var isKidsContent: Boolean = false
    var imageUrl: String? = null
    var titleArtUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required key fails here, while a key that never appears
        // fails later in the constructor call.
        0 -> title = stringAdapter.fromJson(reader) ?: throw unexpectedNull("title", "title", reader)
        1 -> sectionNavigation = stringAdapter.fromJson(reader) ?: throw unexpectedNull("sectionNavigation",
            "sectionNavigation", reader)
        2 -> railType = stringAdapter.fromJson(reader) ?: throw unexpectedNull("railType",
            "railType", reader)
        3 -> isKidsContent = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("isKidsContent",
            "isKidsContent", reader)
        // Optional strings accept an explicit null and stay null when the key is absent, matching
        // the data class defaults.
        4 -> imageUrl = nullableStringAdapter.fromJson(reader)
        5 -> titleArtUrl = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"title":"A","railType":"x"} throws here for sectionNavigation because that key
    // was never read.
    return ParentRailCollectionGroupMetaData(
        title = title ?: throw missingProperty("title", "title", reader),
        sectionNavigation = sectionNavigation ?: throw missingProperty("sectionNavigation",
            "sectionNavigation", reader),
        railType = railType ?: throw missingProperty("railType", "railType", reader),
        isKidsContent = isKidsContent,
        imageUrl = imageUrl,
        titleArtUrl = titleArtUrl
    )
  }

  override fun toJson(writer: JsonWriter, value: ParentRailCollectionGroupMetaData?) {
    // A null value is rejected, so callers that need nulls must use the nullSafe wrapper named in
    // the message.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("sectionNavigation")
    stringAdapter.toJson(writer, value.sectionNavigation)
    writer.name("railType")
    stringAdapter.toJson(writer, value.railType)
    writer.name("isKidsContent")
    booleanAdapter.toJson(writer, value.isKidsContent)
    writer.name("imageUrl")
    nullableStringAdapter.toJson(writer, value.imageUrl)
    writer.name("titleArtUrl")
    nullableStringAdapter.toJson(writer, value.titleArtUrl)
    writer.endObject()
  }

  override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("ParentRailCollectionGroupMetaData").append(')')
    }
}
