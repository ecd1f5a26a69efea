/*
 * Converts FlexFormConfiguration to and from a JSON object holding a single endpoints key. The
 * nested object is handed to the adapter Moshi supplies for FlexFormEndpoints, so its fields are
 * parsed and written there. Unknown keys are skipped, and a null or missing endpoints value
 * throws.
 */
package com.dortano.client.features.flexform

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

public class FlexFormConfigurationJsonAdapter(moshi: Moshi) : JsonAdapter<FlexFormConfiguration>()
    {
  /**
   * Only index 0 is defined, so every other name yields -1 and is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("endpoints")

  private val endpointsAdapter: JsonAdapter<FlexFormConfiguration.FlexFormEndpoints> =
      moshi.adapter(FlexFormConfiguration.FlexFormEndpoints::class.java, emptySet(), "endpoints")

  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("FlexFormConfiguration").append(')') }

  public override fun fromJson(reader: JsonReader): FlexFormConfiguration {
    var endpoints: FlexFormConfiguration.FlexFormEndpoints? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> endpoints = endpointsAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
            "endpoints", "endpoints", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If endpoints never appears, for example on the input {}, this throws a missing-property
    // error.
    return FlexFormConfiguration(
        endpoints = endpoints ?: throw MoshiUtil.missingProperty("endpoints", "endpoints", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: FlexFormConfiguration?) {
    // Writing null throws here, and wrapping the adapter with nullSafe() is what allows it.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("endpoints")
    endpointsAdapter.toJson(writer, value_.endpoints)
    writer.endObject()
  }
}
