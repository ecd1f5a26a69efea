/*
 * Converts Configurations.Profiles.FirstPartyDataCapture to and from a JSON object with two
 * integer ages, reading and writing both through one int adapter. fromJson tracks each key in a
 * mask bit. It builds the object directly when both keys appeared; otherwise it passes the mask to
 * a defaults constructor that it finds once by reflection and caches.
 */
package com.dortano.appsettings.configurations

import com.dortano.appsettings.configurations.Configurations.Profiles.FirstPartyDataCapture
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

/**
 * GENERATED CODE - DO NOT MODIFY BY HAND
 */
internal class Configurations_Profiles_FirstPartyDataCaptureJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FirstPartyDataCapture>() {
  private val options: JsonReader.Options = JsonReader.Options.of("minAllowedAge",
      "maxAllowedAge")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "minAllowedAge")

  @Volatile
  private var constructorRef: Constructor<FirstPartyDataCapture>? = null

  public override fun fromJson(reader: JsonReader): FirstPartyDataCapture {
    // The 0 is a placeholder that is passed for an absent key and then ignored, because that key's
    // mask bit remains set.
    var minAllowedAge: Int = 0
    var maxAllowedAge: Int = 0
    reader.beginObject()
    // Bit 0 tracks minAllowedAge and bit 1 tracks maxAllowedAge; a key that appears twice keeps
    // its last value.
    var _mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          minAllowedAge = intAdapter.fromJson(reader) ?:
              throw MoshiUtil.unexpectedNull("minAllowedAge", "minAllowedAge", reader)
          _mask0 = _mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          maxAllowedAge = intAdapter.fromJson(reader) ?:
              throw MoshiUtil.unexpectedNull("maxAllowedAge", "maxAllowedAge", reader)
          _mask0 = _mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, JSON with only maxAllowedAge leaves the mask at 0xfffffffe, so this check fails
    // and the defaults constructor fills minAllowedAge.
    if (_mask0 == 0xfffffffc.toInt()) {
      return FirstPartyDataCapture(
          minAllowedAge = minAllowedAge,
          maxAllowedAge = maxAllowedAge,
      )
    }
    // The first two ints are the properties, the third is the mask and the marker type comes last.
    val _constructorCache = this.constructorRef ?:
        (FirstPartyDataCapture::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also
        { this.constructorRef = it }) 
    return _constructorCache.newInstance(
        minAllowedAge,
        maxAllowedAge,
        _mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value_: FirstPartyDataCapture?) {
    // A null value throws; callers that need to write null must wrap the adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("minAllowedAge")
    intAdapter.toJson(writer, value_.minAllowedAge)
    writer.name("maxAllowedAge")
    intAdapter.toJson(writer, value_.maxAllowedAge)
    writer.endObject()
  }

  /**
   * The capacity of 67 is 21 + 45 + 1 characters.
   */
  public override fun toString(): String = buildString(67) {
      append("GeneratedJsonAdapter(").append("Configurations.Profiles.FirstPartyDataCapture").append(')') }
}
