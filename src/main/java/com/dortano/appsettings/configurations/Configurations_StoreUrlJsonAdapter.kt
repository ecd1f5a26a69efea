/*
 * Maps StoreUrl to and from a JSON object with four string keys, amazon, google, huawei and
 * samsung, all handled by one string adapter. fromJson clears a mask bit for each key it meets and
 * throws on an explicit null. It picks the direct constructor when all four arrived, and otherwise
 * a reflectively found defaults constructor cached in a field. toJson writes the four keys in a
 * fixed order.
 */
package com.dortano.appsettings.configurations

import com.dortano.appsettings.configurations.Configurations.StoreUrl
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

public class Configurations_StoreUrlJsonAdapter(moshi: Moshi) : JsonAdapter<StoreUrl>() {
  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("Configurations.StoreUrl").append(')') }

  /**
   * The index of each name is the branch number used in fromJson, so the two must stay aligned.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("amazon", "google", "huawei",
      "samsung")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "amazon")

  /**
   * Resolved on the first object that lacks a key, then reused for later ones.
   */
  @Volatile
  private var cachedConstructor: Constructor<StoreUrl>? = null

  public override fun fromJson(reader: JsonReader): StoreUrl? {
    var amazon: String? = null
    var google: String? = null
    var huawei: String? = null
    var samsung: String? = null
    // Bits 0 to 3 stand for amazon, google, huawei and samsung; each clears when its key is read,
    // and repeats overwrite the stored value without changing the mask again.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          amazon = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("amazon", "amazon", reader)
          mask = mask and 0x00000001.inv()
        }
        1 -> {
          google = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("google", "google", reader)
          mask = mask and 0x00000002.inv()
        }
        2 -> {
          huawei = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("huawei", "huawei", reader)
          mask = mask and 0x00000004.inv()
        }
        3 -> {
          samsung = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("samsung", "samsung", reader)
          mask = mask and 0x00000008.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All four present gives 0xfffffff0, which is -16. Without huawei, bit 2 survives, the mask is
    // 0xfffffff4, and construction goes through reflection.
    if (mask == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return StoreUrl(
        amazon = amazon!!,
        google = google!!,
        huawei = huawei!!,
        samsung = samsung!!
      )
    }
    else {
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST", "USELESS_CAST")
    val localConstructor: Constructor<StoreUrl> = this.cachedConstructor ?:
        StoreUrl::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            String::class.java, String::class.java, Int::class.javaPrimitiveType,
            MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }
    // The argument order matches the getDeclaredConstructor call: four strings, the mask telling
    // which parameters to default, and null for the marker.
    return localConstructor.newInstance(
          amazon, // 0
          google, // 1
          huawei, // 2
          samsung, // 3
          mask, // 4
          null // 5
      ) as StoreUrl
    }
  }

  /**
   * A null value raises NullPointerException; any other value produces exactly the four keys in
   * this order.
   */
  public override fun toJson(writer: JsonWriter, value: StoreUrl?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("amazon")
    stringAdapter.toJson(writer, value.amazon)
    writer.name("google")
    stringAdapter.toJson(writer, value.google)
    writer.name("huawei")
    stringAdapter.toJson(writer, value.huawei)
    writer.name("samsung")
    stringAdapter.toJson(writer, value.samsung)
    writer.endObject()
  }
}
