/*
 * Reads and writes AppServiceConfiguration, the outer object that holds the configs and features
 * sections. Each section is delegated to the adapter Moshi supplies for its type, so this class
 * only routes keys and enforces presence. Both keys must appear and neither may be null, or
 * fromJson throws. Unknown keys are skipped, so extra sections in the payload do not stop parsing.
 */
package com.dortano.client.components.configuration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

public class AppServiceConfigurationJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AppServiceConfiguration>() {
  private val options: JsonReader.Options = JsonReader.Options.of("configs", "features")

  private val configsAdapter: JsonAdapter<AppServiceConfigs> =
      moshi.adapter(AppServiceConfigs::class.java, emptySet(), "configs")

  private val featuresAdapter: JsonAdapter<AppServiceFeatures> =
      moshi.adapter(AppServiceFeatures::class.java, emptySet(), "features")

  public override fun toString(): String = buildString(45) { append("GeneratedJsonAdapter(").append("AppServiceConfiguration").append(')') }

  public override fun fromJson(reader: JsonReader): AppServiceConfiguration {
    var configs: AppServiceConfigs? = null
    var features: AppServiceFeatures? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> configs = configsAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("configs", "configs",
            reader)
        1 -> features = featuresAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("features",
            "features", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Presence checks run only after endObject, so a missing section is reported after the whole
    // object has been consumed; configs is checked before features.
    return AppServiceConfiguration(
        configs = configs ?: throw MoshiUtil.missingProperty("configs", "configs", reader),
        features = features ?: throw MoshiUtil.missingProperty("features", "features", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AppServiceConfiguration?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written as configs then features, matching the options order; fromJson accepts them
    // in any order.
    writer.beginObject()
    writer.name("configs")
    configsAdapter.toJson(writer, value_.configs)
    writer.name("features")
    featuresAdapter.toJson(writer, value_.features)
    writer.endObject()
  }
}
