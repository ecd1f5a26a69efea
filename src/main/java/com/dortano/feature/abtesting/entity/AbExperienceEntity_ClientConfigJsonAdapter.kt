/*
 * Converts ClientConfig to and from JSON with three optional fields: a nested ChromecastConfig and
 * two string-keyed maps, "config" and "features". fromJson records in a bit mask which keys
 * appeared. When all three appeared it calls the normal constructor. Otherwise it calls
 * ClientConfig's default-arguments constructor through reflection, so absent fields take their
 * Kotlin defaults. A key present with a JSON null sets that property to null and still counts as
 * present. toJson writes all three keys in a fixed order.
 */
package com.dortano.feature.abtesting.entity

import com.dortano.feature.abtesting.entity.AbExperienceEntity.ClientConfig
import com.dortano.feature.abtesting.entity.AbExperienceEntity.ClientConfig.ChromecastConfig
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

@Suppress("unused")
internal class AbExperienceEntity_ClientConfigJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ClientConfig>() {
  private val options: JsonReader.Options = JsonReader.Options.of("chromecastConfig", "config",
      "features")

  private val chromecastConfigAdapter: JsonAdapter<ChromecastConfig> =
      moshi.adapter(ChromecastConfig::class.java, emptySet(), "chromecastConfig")

  private val configAdapter: JsonAdapter<Map<String, Any>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
      emptySet(), "config")

  private val featuresAdapter: JsonAdapter<Map<String, Any>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
      emptySet(), "features")

  @Volatile
  private var constructorRef: Constructor<ClientConfig>? = null

  public override fun fromJson(reader: JsonReader): ClientConfig {
    var chromecastConfig: ChromecastConfig? = null
    var config: Map<String, Any>? = null
    var features: Map<String, Any>? = null
    // Each cleared bit marks a property that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          chromecastConfig = chromecastConfigAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          config = configAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          features = featuresAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing bits 0 to 2 of -1 gives -8, so this branch runs only when all three keys were seen.
    if (mask0 == -8) {
      return ClientConfig(
          chromecastConfig = chromecastConfig,
          config = config,
          features = features
      )
    }
    // Some properties were absent: use the synthetic default-arguments constructor.
    val localConstructor: Constructor<ClientConfig> = this.constructorRef
        ?: ClientConfig::class.java.getDeclaredConstructor(ChromecastConfig::class.java,
            Map::class.java, Map::class.java, Int::class.javaPrimitiveType,
            MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The mask tells the constructor which arguments to replace with defaults. For example, if
    // only "config" was read, mask0 is -3, so bits 0 and 2 stay set and chromecastConfig and
    // features get their defaults. The trailing null fills the marker parameter.
    return localConstructor.newInstance(chromecastConfig, config, features, mask0, null)
  }

  public override fun toJson(writer: JsonWriter, `value`: ClientConfig?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("chromecastConfig")
    chromecastConfigAdapter.toJson(writer, `value`.chromecastConfig)
    writer.name("config")
    configAdapter.toJson(writer, `value`.config)
    writer.name("features")
    featuresAdapter.toJson(writer, `value`.features)
    writer.endObject()
  }

  /**
   * 53 = 21 for the prefix + 31 for "AbExperienceEntity.ClientConfig" + 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("AbExperienceEntity.ClientConfig").append(')')
    }
}
