/*
 * Converts Configurations.Profiles to and from a JSON object with four keys, handing each value to
 * a nested adapter that the Moshi instance supplies at construction. fromJson reads the keys in
 * any order and records which ones appeared in a bit mask. When all four appeared it calls the
 * primary constructor; otherwise it uses Kotlin's synthetic defaults constructor, which it finds
 * by reflection once and caches in constructorRef. toJson always writes all four keys in a fixed
 * order. The JSON key "firstPartyData" carries the property firstPartyDataConfig.
 */
package com.dortano.appsettings.configurations

import com.dortano.appsettings.configurations.Configurations.Profiles.DataCapture
import com.dortano.appsettings.configurations.Configurations.Profiles.FirstPartyDataCapture
import com.dortano.appsettings.configurations.Configurations.Profiles.FirstPartyDataConfig
import com.dortano.appsettings.configurations.Configurations.Profiles.ProfileCache
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

/**
 * GENERATED CODE - DO NOT MODIFY BY HAND
 */
internal class Configurations_ProfilesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Configurations.Profiles>() {
  /**
   * Option index n is both the case matched in fromJson and the mask bit cleared for that key, so
   * reordering these names changes which bit each key clears.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("dataCapture",
      "firstPartyDataCapture", "firstPartyData", "profileCache")

  private val dataCaptureAdapter: JsonAdapter<DataCapture> =
      moshi.adapter(DataCapture::class.java, emptySet(), "dataCapture")

  private val firstPartyDataCaptureAdapter: JsonAdapter<FirstPartyDataCapture> =
      moshi.adapter(FirstPartyDataCapture::class.java, emptySet(), "firstPartyDataCapture")

  /**
   * The element type is nullable, so an explicit JSON null here is stored, while a null for any of
   * the other three keys throws.
   */
  private val firstPartyDataConfigAdapter: JsonAdapter<FirstPartyDataConfig?> =
      moshi.adapter(FirstPartyDataConfig::class.java, emptySet(), "firstPartyDataConfig")

  private val profileCacheAdapter: JsonAdapter<ProfileCache> =
      moshi.adapter(ProfileCache::class.java, emptySet(), "profileCache")

  /**
   * Volatile so that a constructor cached by one thread is visible to the others; a race between
   * threads at most repeats the reflective lookup.
   */
  @Volatile
  private var constructorRef: Constructor<Configurations.Profiles>? = null

  public override fun fromJson(reader: JsonReader): Configurations.Profiles {
    // All bits start set, and reading option n clears bit n. A bit still set when the constructor
    // is called tells it to use that parameter's default value.
    var _mask0 = -1
    var dataCapture: DataCapture? = null
    var firstPartyDataCapture: FirstPartyDataCapture? = null
    var firstPartyDataConfig: FirstPartyDataConfig? = null
    var profileCache: ProfileCache? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for a name not in options, and that name is skipped along with its
      // value. A repeated key overwrites the earlier value and clears the same bit again.
      when (reader.selectName(options)) {
        0 -> {
          dataCapture = dataCaptureAdapter.fromJson(reader) ?:
              throw MoshiUtil.unexpectedNull("dataCapture", "dataCapture", reader)
          _mask0 = _mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          firstPartyDataCapture = firstPartyDataCaptureAdapter.fromJson(reader) ?:
              throw MoshiUtil.unexpectedNull("firstPartyDataCapture", "firstPartyDataCapture", reader)
          _mask0 = _mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          firstPartyDataConfig = firstPartyDataConfigAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          profileCache = profileCacheAdapter.fromJson(reader) ?:
              throw MoshiUtil.unexpectedNull("profileCache", "profileCache", reader)
          _mask0 = _mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff0 has bits 0 to 3 cleared, which happens only when all four keys were read.
    if (_mask0 == 0xfffffff0.toInt()) {
      return Configurations.Profiles(
          dataCapture = dataCapture as DataCapture,
          firstPartyDataCapture = firstPartyDataCapture as FirstPartyDataCapture,
          firstPartyDataConfig = firstPartyDataConfig,
          profileCache = profileCache as ProfileCache,
      )
    }
    // For example, JSON with only dataCapture and profileCache leaves the mask at 0xfffffff6. Bits
    // 1 and 2 stay set, so firstPartyDataCapture and firstPartyDataConfig take their defaults.
    val _constructorCache = this.constructorRef ?:
        (Configurations.Profiles::class.java.getDeclaredConstructor(DataCapture::class.java,
        FirstPartyDataCapture::class.java, FirstPartyDataConfig::class.java, ProfileCache::class.java, Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }) 
    // Nulls for absent keys are passed but ignored because their mask bits are set. The trailing
    // null fills the DefaultConstructorMarker parameter.
    return _constructorCache.newInstance(
        dataCapture,
        firstPartyDataCapture,
        firstPartyDataConfig,
        profileCache,
        _mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Configurations.Profiles?) {
    // Null is rejected here; callers that need to write null must wrap the adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("dataCapture")
    dataCaptureAdapter.toJson(writer, value_.dataCapture)
    writer.name("firstPartyDataCapture")
    firstPartyDataCaptureAdapter.toJson(writer, value_.firstPartyDataCapture)
    writer.name("firstPartyData")
    firstPartyDataConfigAdapter.toJson(writer, value_.firstPartyDataConfig)
    writer.name("profileCache")
    profileCacheAdapter.toJson(writer, value_.profileCache)
    writer.endObject()
  }

  /**
   * The capacity of 45 is the exact length: 21 characters for "GeneratedJsonAdapter(", 23 for the
   * type name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("Configurations.Profiles").append(')') }
}
