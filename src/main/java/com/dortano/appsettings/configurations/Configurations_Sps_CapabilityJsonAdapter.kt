/*
 * Reads and writes Sps.Capability as a JSON object with five string keys, using a single string
 * adapter from Moshi for every value. fromJson collects the keys in any order and clears one mask
 * bit per key. It rejects an explicit null for any of them, skips unknown keys, and then calls the
 * plain constructor or a cached reflective defaults constructor. toJson emits the five keys in a
 * fixed order.
 */
package com.dortano.appsettings.configurations

import com.dortano.appsettings.configurations.Configurations.Sps.Capability
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

public class Configurations_Sps_CapabilityJsonAdapter(moshi: Moshi) :
    JsonAdapter<Capability>() {
  /**
   * The capacity 51 matches the label length: 21 characters of prefix, 29 of
   * "Configurations.Sps.Capability" and 1 closing parenthesis.
   */
  public override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("Configurations.Sps.Capability").append(')') }

  /**
   * Each name's index here is the number selectName returns and the when in fromJson switches on,
   * so this order and those branches must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("container", "vcodec", "acodec",
      "protection", "transport")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "container")

  /**
   * Filled lazily the first time a key is missing and reused afterwards; concurrent first calls
   * may each perform the lookup.
   */
  @Volatile
  private var cachedConstructor: Constructor<Capability>? = null

  public override fun fromJson(reader: JsonReader): Capability? {
    var container: String? = null
    var vcodec: String? = null
    var acodec: String? = null
    var protection: String? = null
    var transport: String? = null
    // Bit 0 (container) through bit 4 (transport) are cleared as their keys arrive. A bit still
    // set at the end marks a key that never appeared, and a key repeated in the input keeps its
    // last value.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A name not in options yields -1, and the branch for it skips both the name and its whole
      // value, however deeply nested.
      when (reader.selectName(options)) {
        0 -> {
          container = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("container", "container", reader)
          mask = mask and 0x00000001.inv()
        }
        1 -> {
          vcodec = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("vcodec", "vcodec", reader)
          mask = mask and 0x00000002.inv()
        }
        2 -> {
          acodec = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("acodec", "acodec", reader)
          mask = mask and 0x00000004.inv()
        }
        3 -> {
          protection = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("protection", "protection", reader)
          mask = mask and 0x00000008.inv()
        }
        4 -> {
          transport = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("transport", "transport", reader)
          mask = mask and 0x00000010.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With every key read, the mask is 0xffffffe0, which is -32. A missing vcodec leaves bit 1
    // set, giving 0xffffffe2, and the reflective path is taken.
    if (mask == 0xffffffe0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Capability(
        container = container!!,
        vcodec = vcodec!!,
        acodec = acodec!!,
        protection = protection!!,
        transport = transport!!
      )
    }
    else {
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST", "USELESS_CAST")
    val localConstructor: Constructor<Capability> = this.cachedConstructor ?:
        Capability::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
            MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }
    // The five strings, the mask and null are passed in the order of the looked-up signature; the
    // mask's set bits select which parameters fall back to their defaults.
    return localConstructor.newInstance(
          container, // 0
          vcodec, // 1
          acodec, // 2
          protection, // 3
          transport, // 4
          mask, // 5
          null // 6
      ) as Capability
    }
  }

  /**
   * Throws on null rather than writing JSON null, and always writes container, vcodec, acodec,
   * protection and transport in that order, whatever order they were read in.
   */
  public override fun toJson(writer: JsonWriter, value: Capability?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("container")
    stringAdapter.toJson(writer, value.container)
    writer.name("vcodec")
    stringAdapter.toJson(writer, value.vcodec)
    writer.name("acodec")
    stringAdapter.toJson(writer, value.acodec)
    writer.name("protection")
    stringAdapter.toJson(writer, value.protection)
    writer.name("transport")
    stringAdapter.toJson(writer, value.transport)
    writer.endObject()
  }
}
