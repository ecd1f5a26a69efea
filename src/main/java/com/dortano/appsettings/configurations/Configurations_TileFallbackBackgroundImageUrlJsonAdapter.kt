/*
 * Converts TileFallbackBackgroundImageUrl to and from a JSON object holding two strings, portrait
 * and landscape, through one string adapter. fromJson accepts the keys in either order, throws if
 * either is explicitly null, and skips any other key. It then uses the direct constructor when
 * both were read, and otherwise a defaults constructor found by reflection and kept for reuse.
 * toJson writes portrait then landscape.
 */
package com.dortano.appsettings.configurations

import com.dortano.appsettings.configurations.Configurations.TileFallbackBackgroundImageUrl
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

public class
    Configurations_TileFallbackBackgroundImageUrlJsonAdapter(moshi: Moshi) :
    JsonAdapter<TileFallbackBackgroundImageUrl>() {
  public override fun toString(): String = buildString(67) {
      append("GeneratedJsonAdapter(").append("Configurations.TileFallbackBackgroundImageUrl").append(')') }

  // selectName returns 0 for portrait and 1 for landscape, which the when in fromJson matches.
  private val options: JsonReader.Options = JsonReader.Options.of("portrait", "landscape")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "portrait")

  // Looked up lazily when a key is missing and cached for later calls; the volatile write lets
  // other threads see it.
  @Volatile
  private var cachedConstructor: Constructor<TileFallbackBackgroundImageUrl>? = null

  public override fun fromJson(reader: JsonReader): TileFallbackBackgroundImageUrl? {
    var portrait: String? = null
    var landscape: String? = null
    // Bit 0 clears when portrait is read and bit 1 when landscape is read; a duplicate key just
    // replaces the stored string.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          portrait = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("portrait", "portrait", reader)
          mask = mask and 0x00000001.inv()
        }
        1 -> {
          landscape = stringAdapter.fromJson(reader) ?:
              throw MoshiUtil.unexpectedNull("landscape", "landscape", reader)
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
    // Both keys read gives 0xfffffffc, which is -4. An object with only portrait ends with
    // 0xfffffffe, so landscape comes from the constructor's default through the reflective branch.
    if (mask == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return TileFallbackBackgroundImageUrl(
        portrait = portrait!!,
        landscape = landscape!!
      )
    }
    else {
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST", "USELESS_CAST")
    val localConstructor: Constructor<TileFallbackBackgroundImageUrl> = this.cachedConstructor ?:
        TileFallbackBackgroundImageUrl::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.cachedConstructor = it }
    // Passes portrait, landscape, the mask marking the defaulted parameters, and null for the
    // marker, in signature order.
    return localConstructor.newInstance(
          portrait, // 0
          landscape, // 1
          mask, // 2
          null // 3
      ) as TileFallbackBackgroundImageUrl
    }
  }

  // Throws on a null value; otherwise the output always holds both keys, portrait first.
  public override fun toJson(writer: JsonWriter, value: TileFallbackBackgroundImageUrl?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("portrait")
    stringAdapter.toJson(writer, value.portrait)
    writer.name("landscape")
    stringAdapter.toJson(writer, value.landscape)
    writer.endObject()
  }
}
