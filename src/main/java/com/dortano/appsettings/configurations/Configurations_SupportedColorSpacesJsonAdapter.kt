/*
 * Serializes SupportedColorSpaces as a JSON object with two string-list keys, hdrEnabled and
 * hdrDisabled, both handled by the same list adapter from Moshi. fromJson rejects an explicit null
 * for either list, ignores unknown keys, and records which lists it saw in a bitmask. It then
 * builds the object directly, or through a cached reflective defaults constructor when a key is
 * missing. toJson writes both lists in a fixed order.
 */
package com.dortano.appsettings.configurations

import com.dortano.appsettings.configurations.Configurations.SupportedColorSpaces
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

public class Configurations_SupportedColorSpacesJsonAdapter(moshi: Moshi) :
    JsonAdapter<SupportedColorSpaces>() {
  public override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("Configurations.SupportedColorSpaces").append(')') }

  /**
   * Index 0 is hdrEnabled and index 1 is hdrDisabled, matching the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("hdrEnabled", "hdrDisabled")

  private val stringListAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "hdrEnabled")

  /**
   * Set on the first parse that is missing a list and read back on later ones.
   */
  @Volatile
  private var cachedConstructor: Constructor<SupportedColorSpaces>? = null

  public override fun fromJson(reader: JsonReader): SupportedColorSpaces? {
    var hdrEnabled: List<String>? = null
    var hdrDisabled: List<String>? = null
    // Bit 0 tracks hdrEnabled and bit 1 tracks hdrDisabled; each clears when its key is read, so
    // unused higher bits stay set throughout.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          hdrEnabled = stringListAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("hdrEnabled", "hdrEnabled", reader)
          mask = mask and 0x00000001.inv()
        }
        1 -> {
          hdrDisabled = stringListAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("hdrDisabled", "hdrDisabled", reader)
          mask = mask and 0x00000002.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both lists present leaves 0xfffffffc, which is -4. Only hdrEnabled present leaves bit 1 set,
    // giving 0xfffffffe, which is -2, so the defaults constructor supplies hdrDisabled.
    if (mask == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return SupportedColorSpaces(
        hdrEnabled = hdrEnabled!!,
        hdrDisabled = hdrDisabled!!
      )
    }
    else {
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST", "USELESS_CAST")
    val localConstructor: Constructor<SupportedColorSpaces> = this.cachedConstructor ?:
        SupportedColorSpaces::class.java.getDeclaredConstructor(List::class.java, List::class.java,
            Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.cachedConstructor = it }
    // The two lists, then the mask selecting the defaulted parameters, then null for the marker,
    // in the signature's order.
    return localConstructor.newInstance(
          hdrEnabled, // 0
          hdrDisabled, // 1
          mask, // 2
          null // 3
      ) as SupportedColorSpaces
    }
  }

  /**
   * Rejects a null value with NullPointerException, then writes hdrEnabled before hdrDisabled.
   */
  public override fun toJson(writer: JsonWriter, value: SupportedColorSpaces?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("hdrEnabled")
    stringListAdapter.toJson(writer, value.hdrEnabled)
    writer.name("hdrDisabled")
    stringListAdapter.toJson(writer, value.hdrDisabled)
    writer.endObject()
  }
}
