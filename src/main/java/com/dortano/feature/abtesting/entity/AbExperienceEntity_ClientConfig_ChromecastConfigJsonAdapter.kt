/*
 * Converts ChromecastConfig to and from JSON with two optional string-keyed maps, "config" and
 * "features", whose values are decoded by Moshi's adapter for Any. fromJson clears one mask bit
 * per key found. It uses the plain constructor only when both keys appeared; otherwise it invokes
 * the reflected default-arguments constructor so that absent maps get their declared defaults. A
 * JSON null still counts as present and yields a null map. toJson always writes both keys, config
 * first.
 */
package com.dortano.feature.abtesting.entity

import com.dortano.feature.abtesting.entity.AbExperienceEntity.ClientConfig.ChromecastConfig
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

@Suppress("unused")
internal class AbExperienceEntity_ClientConfig_ChromecastConfigJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ChromecastConfig>() {
  private val options: JsonReader.Options = JsonReader.Options.of("config", "features")

  /**
   * The two map adapters share a type but are requested separately, each tagged with its own field
   * name.
   */
  private val configAdapter: JsonAdapter<Map<String, Any>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
      emptySet(), "config")

  private val featuresAdapter: JsonAdapter<Map<String, Any>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
      emptySet(), "features")

  /**
   * Reflection runs at most once per thread race; later calls reuse the constructor published
   * through this volatile field.
   */
  @Volatile
  private var constructorRef: Constructor<ChromecastConfig>? = null

  public override fun fromJson(reader: JsonReader): ChromecastConfig {
    var config: Map<String, Any>? = null
    var features: Map<String, Any>? = null
    // Each cleared bit marks a property that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          config = configAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          features = featuresAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing bits 0 and 1 of -1 gives -4, meaning both keys were read.
    if (mask0 == -4) {
      return ChromecastConfig(
          config = config,
          features = features
      )
    }
    // Some properties were absent: use the synthetic default-arguments constructor.
    val localConstructor: Constructor<ChromecastConfig> = this.constructorRef
        ?: ChromecastConfig::class.java.getDeclaredConstructor(Map::class.java, Map::class.java,
            Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // For example, if only "features" was read, mask0 is -2: bit 0 stays set, so config takes its
    // default while features keeps the parsed map. The null fills the marker parameter.
    return localConstructor.newInstance(config, features, mask0, null)
  }

  public override fun toJson(writer: JsonWriter, `value`: ChromecastConfig?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("config")
    configAdapter.toJson(writer, `value`.config)
    writer.name("features")
    featuresAdapter.toJson(writer, `value`.features)
    writer.endObject()
  }

  /**
   * 70 = 21 for the prefix + 48 for the nested class name + 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(70) {
      append("GeneratedJsonAdapter(").append("AbExperienceEntity.ClientConfig.ChromecastConfig").append(')')
    }
}
