/*
 * Converts between JSON objects and AbExperienceDto.ClientConfigDto through the keys
 * chromecastConfig, config and features, each handled by an adapter obtained from the Moshi
 * instance. fromJson records in a bit mask which keys it saw and calls the plain constructor only
 * when all three appeared; otherwise it uses a reflective defaults constructor, looked up once and
 * cached in constructorRef. toJson writes the three keys in the same order.
 */
package com.dortano.backend.abservice.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

public class AbExperienceDto_ClientConfigDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AbExperienceDto.ClientConfigDto>() {
  /**
   * Option indexes 0, 1 and 2 are the cases matched in fromJson, so this order must stay in step
   * with that when.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("chromecastConfig", "config",
      "features")

  private val chromecastConfigAdapter: JsonAdapter<AbExperienceDto.ClientConfigDto.ChromecastConfigDto?>
      = moshi.adapter(AbExperienceDto.ClientConfigDto.ChromecastConfigDto::class.java,
      emptySet(), "chromecastConfig")

  private val configAdapter: JsonAdapter<Map<String, Any>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
      emptySet(), "config")

  private val featuresAdapter: JsonAdapter<Map<String, Any>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
      emptySet(), "features")

  /**
   * Set on the first read that lacks a key; Volatile publishes the cached lookup to other threads,
   * and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<AbExperienceDto.ClientConfigDto>? = null

  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("AbExperienceDto.ClientConfigDto").append(')') }

  override fun fromJson(reader: JsonReader): AbExperienceDto.ClientConfigDto {
    var chromecastConfig: AbExperienceDto.ClientConfigDto.ChromecastConfigDto? = null
    var config: Map<String, Any>? = null
    var features: Map<String, Any>? = null
    // Starts with every bit set, and each key read clears its bit (chromecastConfig 0x1, config
    // 0x2, features 0x4), so a bit still set marks a parameter whose default the constructor must
    // supply. An explicit JSON null still clears the bit and yields null, not the default.
    var _mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // chromecastConfig
          chromecastConfig = chromecastConfigAdapter.fromJson(reader)
          _mask0 = _mask0 and 0x1.inv()
        }
        1 -> {
          // config
          config = configAdapter.fromJson(reader)
          _mask0 = _mask0 and 0x2.inv()
        }
        2 -> {
          // features
          features = featuresAdapter.fromJson(reader)
          _mask0 = _mask0 and 0x4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing the low three bits of -1 gives 0xFFFFFFF8, so this holds only when all three keys
    // were read; with only config present the mask is 0xFFFFFFFD and the reflective path runs.
    if (_mask0 == 0xFFFFFFF8.toInt()) {
      // All parameters were present
      @Suppress("UNCHECKED_CAST")
      return AbExperienceDto.ClientConfigDto(
        chromecastConfig,
        config,
        features
      )
    }
    // Synthetic constructor that fills in defaults for the parameters flagged in the mask
    val localConstructor: Constructor<AbExperienceDto.ClientConfigDto> =
        this.constructorRef ?:
        AbExperienceDto.ClientConfigDto::class.java.getDeclaredConstructor(AbExperienceDto.ClientConfigDto.ChromecastConfigDto::class.java,
        Map::class.java, Map::class.java, Int::class.javaPrimitiveType,
        MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
      chromecastConfig,
      config,
      features,
      _mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value_: AbExperienceDto.ClientConfigDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("chromecastConfig")
    this.chromecastConfigAdapter.toJson(writer, value_.chromecastConfig)
    writer.name("config")
    this.configAdapter.toJson(writer, value_.config)
    writer.name("features")
    this.featuresAdapter.toJson(writer, value_.features)
    writer.endObject()
  }
}
