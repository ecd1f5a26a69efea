/*
 * Converts the Vac request data between JSON and objects with Moshi, reading and writing two
 * nullable string fields under fixed names. Reading records in a bit mask which fields appeared.
 * When both appeared it calls the primary constructor; otherwise it finds the default-argument
 * constructor by reflection and caches it for later reads. Writing always emits both names in the
 * same order.
 */
package com.dortano.feature.chromecast.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CastSessionCustomData_SessionOptions_AddonsConfigOverride_AdInsertion_Vac_RequestDataJsonAdapter(moshi: Moshi) : JsonAdapter<CastSessionCustomData.SessionOptions.AddonsConfigOverride.AdInsertion.Vac.RequestData>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("deviceAdvertisingId", "deviceAdvertisingIdType")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "deviceAdvertisingId")

  /**
   * Filled on the first read that takes the default-argument path; volatile so other threads see
   * the cached constructor.
   */
  @Volatile
  private var constructorRef: Constructor<CastSessionCustomData.SessionOptions.AddonsConfigOverride.AdInsertion.Vac.RequestData>? = null

  override fun toString(): String = buildString(107) {
      append("GeneratedJsonAdapter(").append("CastSessionCustomData.SessionOptions.AddonsConfigOverride.AdInsertion.Vac.RequestData").append(')')
  }

  override fun fromJson(reader: JsonReader): CastSessionCustomData.SessionOptions.AddonsConfigOverride.AdInsertion.Vac.RequestData {
    reader.beginObject()
    var deviceAdvertisingId: String? = null
    var deviceAdvertisingIdType: String? = null
    // Every bit starts set, and reading field n clears bit n, so a bit that is still set marks a
    // field that was absent.
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown names are dropped together with their values, so extra keys do not fail the
          // read.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          deviceAdvertisingId = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          deviceAdvertisingIdType = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // The mask equals 0xfffffffc only when both fields were read. For example, an object with just
    // deviceAdvertisingId leaves 0xfffffffe, and the set bit 1 makes the constructor below use the
    // declared default for deviceAdvertisingIdType.
    if (mask == 0xfffffffc.toInt()) {
      return CastSessionCustomData.SessionOptions.AddonsConfigOverride.AdInsertion.Vac.RequestData(
          deviceAdvertisingId = deviceAdvertisingId,
          deviceAdvertisingIdType = deviceAdvertisingIdType
      )
    } else {
      val localConstructor = this.constructorRef ?:
          CastSessionCustomData.SessionOptions.AddonsConfigOverride.AdInsertion.Vac.RequestData::class.java.getDeclaredConstructor(String::class.java,
                  String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          deviceAdvertisingId,
          deviceAdvertisingIdType,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: CastSessionCustomData.SessionOptions.AddonsConfigOverride.AdInsertion.Vac.RequestData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("deviceAdvertisingId")
    stringAdapter.toJson(writer, value_.deviceAdvertisingId)
    writer.name("deviceAdvertisingIdType")
    stringAdapter.toJson(writer, value_.deviceAdvertisingIdType)
    writer.endObject()
  }
}
