/*
 * Converts PdpFeatureConfiguration to and from a JSON object with three string fields, all
 * required and non-null. fromJson reads keys in any order into nullable locals and builds the data
 * class only after the object closes, so an absent key is reported once the whole object has been
 * read. toJson writes the three fields in a fixed order.
 */
package com.dortano.client.feature.pdp

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

public class PdpFeatureConfigurationJsonAdapter(moshi: Moshi) :
    JsonAdapter<PdpFeatureConfiguration>() {
  /**
   * The index of each name here selects the when branch in fromJson (0 programmeNodeEndpoint, 1
   * seriesNodeEndpoint, 2 singleLiveEventNodeEndpoint), so reordering it without the branches
   * would put values into the wrong fields.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("programmeNodeEndpoint", "seriesNodeEndpoint",
      "singleLiveEventNodeEndpoint")

  /**
   * One String adapter is shared by all three fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "programmeNodeEndpoint")

  public override fun fromJson(reader: JsonReader): PdpFeatureConfiguration {
    var programmeNodeEndpoint: String? = null
    var seriesNodeEndpoint: String? = null
    var singleLiveEventNodeEndpoint: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A key present with an explicit JSON null fails here at once instead of being treated
          // as missing.
          programmeNodeEndpoint = stringAdapter.fromJson(reader) ?: throw
              MoshiUtil.unexpectedNull("programmeNodeEndpoint", "programmeNodeEndpoint", reader)
        }

        1 -> {
          seriesNodeEndpoint = stringAdapter.fromJson(reader) ?: throw
              MoshiUtil.unexpectedNull("seriesNodeEndpoint", "seriesNodeEndpoint", reader)
        }

        2 -> {
          singleLiveEventNodeEndpoint = stringAdapter.fromJson(reader) ?: throw
              MoshiUtil.unexpectedNull("singleLiveEventNodeEndpoint",
              "singleLiveEventNodeEndpoint", reader)
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well keeps the reader positioned on the next name, so extra keys
          // in the payload do not stop parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If a key repeats, the last value read wins; any local still null here means its key never
    // appeared.
    return PdpFeatureConfiguration(
        programmeNodeEndpoint = programmeNodeEndpoint ?: throw
            MoshiUtil.missingProperty("programmeNodeEndpoint", "programmeNodeEndpoint", reader),
        seriesNodeEndpoint = seriesNodeEndpoint ?: throw
            MoshiUtil.missingProperty("seriesNodeEndpoint", "seriesNodeEndpoint", reader),
        singleLiveEventNodeEndpoint = singleLiveEventNodeEndpoint ?: throw
            MoshiUtil.missingProperty("singleLiveEventNodeEndpoint", "singleLiveEventNodeEndpoint",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PdpFeatureConfiguration?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("programmeNodeEndpoint")
    stringAdapter.toJson(writer, value_.programmeNodeEndpoint)
    writer.name("seriesNodeEndpoint")
    stringAdapter.toJson(writer, value_.seriesNodeEndpoint)
    writer.name("singleLiveEventNodeEndpoint")
    stringAdapter.toJson(writer, value_.singleLiveEventNodeEndpoint)
    writer.endObject()
  }

  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("PdpFeatureConfiguration").append(')') }
}
