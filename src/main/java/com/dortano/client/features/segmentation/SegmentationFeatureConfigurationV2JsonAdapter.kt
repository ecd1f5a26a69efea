/*
 * Moshi adapter for the top-level configuration object. It reads one known key and skips every
 * other key. The array under that key goes to a list adapter, which Moshi resolves for the nested
 * configuration type. Writing mirrors reading and puts that single key inside an object.
 */
package com.dortano.client.features.segmentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SegmentationFeatureConfigurationV2JsonAdapter(
  moshi: Moshi
) : JsonAdapter<SegmentationFeatureConfigurationV2>() {
  /**
   * Index 0 in this table matches the one key that the selectName switch below handles; any
   * unmatched name returns -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("segmentationFeatureConfigurationV2")

  private val configurationV2ListAdapter: JsonAdapter<List<SegmentationFeatureConfigurationV2.ConfigurationV2>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      SegmentationFeatureConfigurationV2.ConfigurationV2::class.java), emptySet(),
      "segmentationFeatureConfigurationV2")

  override fun toString(): String = "GeneratedJsonAdapter(${"SegmentationFeatureConfigurationV2"})"

  override fun fromJson(reader: JsonReader): SegmentationFeatureConfigurationV2 {
    var configurations: List<SegmentationFeatureConfigurationV2.ConfigurationV2>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Unlike the nested adapters, a null result is kept here because the property is nullable.
        // If the key appears more than once, the last value wins.
        0 -> configurations = configurationV2ListAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SegmentationFeatureConfigurationV2(
        segmentationFeatureConfigurationV2 = configurations
    )
  }

  override fun toJson(writer: JsonWriter, value: SegmentationFeatureConfigurationV2?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("segmentationFeatureConfigurationV2")
    configurationV2ListAdapter.toJson(writer, value.segmentationFeatureConfigurationV2)
    writer.endObject()
  }
}
