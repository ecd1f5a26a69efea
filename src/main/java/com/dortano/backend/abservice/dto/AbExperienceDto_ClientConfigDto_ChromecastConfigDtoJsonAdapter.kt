/*
 * Converts between JSON objects and AbExperienceDto.ClientConfigDto.ChromecastConfigDto, whose
 * keys config and features each go through a string-to-object map adapter from Moshi. fromJson
 * tracks seen keys in a bit mask and calls the plain constructor only when both appeared,
 * otherwise a cached reflective constructor that fills in defaults; toJson writes both keys in
 * that order.
 */
package com.dortano.backend.abservice.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

public class AbExperienceDto_ClientConfigDto_ChromecastConfigDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AbExperienceDto.ClientConfigDto.ChromecastConfigDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("config", "features")

  private val configAdapter: JsonAdapter<Map<String, Any>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
      emptySet(), "config")

  private val featuresAdapter: JsonAdapter<Map<String, Any>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
      emptySet(), "features")

  /**
   * Looked up only when some key is missing and then reused; a race between threads only repeats
   * the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<AbExperienceDto.ClientConfigDto.ChromecastConfigDto>? =
      null

  override fun toString(): String = buildString(73) {
      append("GeneratedJsonAdapter(").append("AbExperienceDto.ClientConfigDto.ChromecastConfigDto")
      append(')') }

  override fun fromJson(reader: JsonReader): AbExperienceDto.ClientConfigDto.ChromecastConfigDto {
    var config: Map<String, Any>? = null
    var features: Map<String, Any>? = null
    // Bit 0x1 is config and 0x2 is features; a key read more than once keeps its last value and
    // clears the same bit again.
    var _mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // config
          config = configAdapter.fromJson(reader)
          _mask0 = _mask0 and 0x1.inv()
        }
        1 -> {
          // features
          features = featuresAdapter.fromJson(reader)
          _mask0 = _mask0 and 0x2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1 with bits 0x1 and 0x2 cleared is 0xFFFFFFFC; if features is missing the mask is
    // 0xFFFFFFFE and the defaults path is taken.
    if (_mask0 == 0xFFFFFFFC.toInt()) {
      // All parameters were present
      @Suppress("UNCHECKED_CAST")
      return AbExperienceDto.ClientConfigDto.ChromecastConfigDto(
        config = config,
        features = features
      )
    }
    // Synthetic constructor that fills in defaults for the parameters flagged in the mask
    val localConstructor: Constructor<AbExperienceDto.ClientConfigDto.ChromecastConfigDto> =
        this.constructorRef ?:
        AbExperienceDto.ClientConfigDto.ChromecastConfigDto::class.java.getDeclaredConstructor(Map::class.java,
        Map::class.java, Int::class.javaPrimitiveType,
        MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The trailing null fills the marker parameter, and the mask tells the constructor which of
    // config and features to replace with defaults.
    return localConstructor.newInstance(
      config,
      features,
      _mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter,
      value_: AbExperienceDto.ClientConfigDto.ChromecastConfigDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("config")
    this.configAdapter.toJson(writer, value_.config)
    writer.name("features")
    this.featuresAdapter.toJson(writer, value_.features)
    writer.endObject()
  }
}
