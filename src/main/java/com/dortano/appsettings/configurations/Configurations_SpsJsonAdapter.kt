/*
 * Converts Sps values to and from five-key JSON objects through Moshi, handing the list and string
 * values to adapters taken from the Moshi instance passed in. fromJson reads the keys in any order
 * into locals and clears one bit of a mask for each key it sees. It then builds Sps with the plain
 * constructor when all five keys were seen. Otherwise it uses a defaults constructor found by
 * reflection, which fills the absent ones, and caches that constructor. toJson writes all five
 * keys back in a fixed order.
 */
package com.dortano.appsettings.configurations

import com.dortano.appsettings.configurations.Configurations.Sps
import com.dortano.appsettings.configurations.Configurations.Sps.Capability
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

public class Configurations_SpsJsonAdapter(moshi: Moshi) : JsonAdapter<Sps>() {
  /**
   * The capacity 40 is the exact length of the label: 21 characters of "GeneratedJsonAdapter(", 18
   * of "Configurations.Sps" and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("Configurations.Sps").append(')') }

  /**
   * The position of each name is the index selectName returns, so the numbered branches in
   * fromJson depend on this order; adding or reordering names means renumbering them.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("capabilities",
      "entitlementsRefreshSegment", "playHost", "throttledEndpoint", "throttledTokenPath")

  private val capabilitiesAdapter: JsonAdapter<List<Capability>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Capability::class.java),
      emptySet(), "capabilities")

  private val entitlementsRefreshSegmentAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "entitlementsRefreshSegment")

  private val playHostAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "playHost")

  /**
   * One adapter serves both throttledEndpoint and throttledTokenPath, for reading and writing.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "throttledEndpoint")

  /**
   * Looked up on the first parse that lacks a key and reused afterwards; two threads racing on
   * that first parse may each do the lookup, and the field keeps whichever was stored last.
   */
  @Volatile
  private var cachedConstructor: Constructor<Sps>? = null

  public override fun fromJson(reader: JsonReader): Sps? {
    var capabilities: List<Capability>? = null
    var entitlementsRefreshSegment: List<String>? = null
    var playHost: String? = null
    var throttledEndpoint: String? = null
    var throttledTokenPath: String? = null
    // All 32 bits start set, and each key seen clears its own bit, from bit 0 for capabilities up
    // to bit 4 for throttledTokenPath. A repeated key overwrites the earlier value, and its bit
    // simply stays cleared.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          capabilities = capabilitiesAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("capabilities", "capabilities", reader)
          mask = mask and 0x00000001.inv()
        }
        1 -> {
          entitlementsRefreshSegment = entitlementsRefreshSegmentAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("entitlementsRefreshSegment", "entitlementsRefreshSegment", reader)
          mask = mask and 0x00000002.inv()
        }
        2 -> {
          // Unlike the other four keys, an explicit JSON null is accepted here and its bit is
          // still cleared, so a null playHost and an absent one differ: only an absent key lets
          // the constructor's default apply.
          playHost = playHostAdapter.fromJson(reader)
          mask = mask and 0x00000004.inv()
        }
        3 -> {
          throttledEndpoint = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("throttledEndpoint", "throttledEndpoint", reader)
          mask = mask and 0x00000008.inv()
        }
        4 -> {
          throttledTokenPath = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("throttledTokenPath", "throttledTokenPath", reader)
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
    // With all five keys present, bits 0 to 4 are cleared from -1, giving 0xffffffe0, which is
    // -32. If only playHost is missing, bit 2 stays set, the mask is 0xffffffe4, and the
    // reflective branch runs.
    if (mask == 0xffffffe0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Sps(
        capabilities = capabilities!!,
        entitlementsRefreshSegment = entitlementsRefreshSegment!!,
        playHost = playHost,
        throttledEndpoint = throttledEndpoint!!,
        throttledTokenPath = throttledTokenPath!!
      )
    }
    else {
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST", "USELESS_CAST")
    val localConstructor: Constructor<Sps> = this.cachedConstructor ?:
        Sps::class.java.getDeclaredConstructor(List::class.java, List::class.java, String::class.java,
            String::class.java, String::class.java, Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.cachedConstructor = it }
    // The arguments follow the signature passed to getDeclaredConstructor: the five fields, then
    // the mask, whose set bits mark the parameters to take their declared defaults, then null for
    // the marker parameter.
    return localConstructor.newInstance(
          capabilities, // 0
          entitlementsRefreshSegment, // 1
          playHost, // 2
          throttledEndpoint, // 3
          throttledTokenPath, // 4
          mask, // 5
          null // 6
      ) as Sps
    }
  }

  /**
   * A null value throws instead of being written as JSON null. Otherwise all five keys are always
   * written in this order, with playHost handed to its adapter even when it is null.
   */
  public override fun toJson(writer: JsonWriter, value: Sps?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("capabilities")
    capabilitiesAdapter.toJson(writer, value.capabilities)
    writer.name("entitlementsRefreshSegment")
    entitlementsRefreshSegmentAdapter.toJson(writer, value.entitlementsRefreshSegment)
    writer.name("playHost")
    playHostAdapter.toJson(writer, value.playHost)
    writer.name("throttledEndpoint")
    stringAdapter.toJson(writer, value.throttledEndpoint)
    writer.name("throttledTokenPath")
    stringAdapter.toJson(writer, value.throttledTokenPath)
    writer.endObject()
  }
}
