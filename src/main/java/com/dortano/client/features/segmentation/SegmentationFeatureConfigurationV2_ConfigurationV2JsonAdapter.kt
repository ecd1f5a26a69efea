/*
 * Moshi adapter for one configuration entry. It turns a JSON object with a string array and a
 * tenure array into ConfigurationV2, and back again. Each array goes through a list adapter
 * resolved from the Moshi instance at construction, and the tenure list adapter relies on the
 * adapter Moshi supplies for UserTenure. Unknown keys are skipped, and both properties are
 * required.
 */
package com.dortano.client.features.segmentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

class SegmentationFeatureConfigurationV2_ConfigurationV2JsonAdapter(
  moshi: Moshi
) : JsonAdapter<SegmentationFeatureConfigurationV2.ConfigurationV2>() {
  /**
   * Indexes 0 and 1 pick the branches in fromJson below, so any reordering of keys here must be
   * matched there.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("accountContentSegments",
      "userTenure")

  private val accountContentSegmentsAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "accountContentSegments")

  private val userTenureAdapter: JsonAdapter<List<SegmentationFeatureConfigurationV2.ConfigurationV2.UserTenure>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      SegmentationFeatureConfigurationV2.ConfigurationV2.UserTenure::class.java), emptySet(),
      "userTenure")

  override fun toString(): String =
      "GeneratedJsonAdapter(${"SegmentationFeatureConfigurationV2.ConfigurationV2"})"

  override fun fromJson(reader: JsonReader): SegmentationFeatureConfigurationV2.ConfigurationV2 {
    var accountContentSegments: List<String>? = null
    var userTenure: List<SegmentationFeatureConfigurationV2.ConfigurationV2.UserTenure>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails at once with unexpectedNull. A key that never appears is
        // caught only after the loop.
        0 -> accountContentSegments =
            accountContentSegmentsAdapter.fromJson(reader) ?: throw
                    MoshiUtil.unexpectedNull("accountContentSegments", "accountContentSegments", reader)
        1 -> userTenure =
            userTenureAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("userTenure",
                "userTenure", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A local is still null here only when its key was absent. For example, input with only
    // accountContentSegments throws missingProperty for userTenure.
    return SegmentationFeatureConfigurationV2.ConfigurationV2(
        accountContentSegments = accountContentSegments ?: throw
            MoshiUtil.missingProperty("accountContentSegments", "accountContentSegments", reader),
        userTenure = userTenure ?: throw MoshiUtil.missingProperty("userTenure", "userTenure", reader)
    )
  }

  override fun toJson(writer: JsonWriter,
      value: SegmentationFeatureConfigurationV2.ConfigurationV2?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in declaration order, whatever order they were read in.
    writer.beginObject()
    writer.name("accountContentSegments")
    accountContentSegmentsAdapter.toJson(writer, value.accountContentSegments)
    writer.name("userTenure")
    userTenureAdapter.toJson(writer, value.userTenure)
    writer.endObject()
  }
}
