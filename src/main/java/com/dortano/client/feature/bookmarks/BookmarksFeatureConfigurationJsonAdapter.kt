/*
 * Converts BookmarksFeatureConfiguration to and from JSON through Moshi. fromJson matches each key
 * against the prebuilt options table and collects the three strings into locals, skipping
 * unrecognised keys together with their values. Only after endObject does it check that all three
 * arrived before constructing the object. toJson writes the keys in a fixed order.
 */
package com.dortano.client.feature.bookmarks

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

class BookmarksFeatureConfigurationJsonAdapter(moshi: Moshi) :
    JsonAdapter<BookmarksFeatureConfiguration>() {
  private val options: JsonReader.Options = JsonReader.Options.of("endpoint", "throttledEndpoint",
      "cmsContentIdEndpoint")

  /**
   * One string adapter is shared by all three fields, since they have the same type and no
   * qualifiers.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "endpoint")

  override fun toString(): String = "GeneratedJsonAdapter(BookmarksFeatureConfiguration)"

  override fun fromJson(reader: JsonReader): BookmarksFeatureConfiguration {
    var endpoint: String? = null
    var throttledEndpoint: String? = null
    var cmsContentIdEndpoint: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // An explicit JSON null is rejected here, while an absent key is only reported after
            // the loop.
            endpoint = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("endpoint", "endpoint",
                reader)
        }
        1 -> {
            throttledEndpoint = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("throttledEndpoint", "throttledEndpoint", reader)
        }
        2 -> {
            cmsContentIdEndpoint = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("cmsContentIdEndpoint", "cmsContentIdEndpoint", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are checked in parameter order, so if endpoint and cmsContentIdEndpoint are
    // both absent, the error names endpoint.
    return BookmarksFeatureConfiguration(
        endpoint = endpoint ?: throw MoshiUtil.missingProperty("endpoint", "endpoint", reader),
        throttledEndpoint = throttledEndpoint ?: throw MoshiUtil.missingProperty("throttledEndpoint",
            "throttledEndpoint", reader),
        cmsContentIdEndpoint = cmsContentIdEndpoint ?: throw MoshiUtil.missingProperty("cmsContentIdEndpoint",
            "cmsContentIdEndpoint", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: BookmarksFeatureConfiguration?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("endpoint")
    stringAdapter.toJson(writer, value.endpoint)
    writer.name("throttledEndpoint")
    stringAdapter.toJson(writer, value.throttledEndpoint)
    writer.name("cmsContentIdEndpoint")
    stringAdapter.toJson(writer, value.cmsContentIdEndpoint)
    writer.endObject()
  }
}
