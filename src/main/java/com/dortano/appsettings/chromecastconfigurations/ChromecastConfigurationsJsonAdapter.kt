/*
 * Converts ChromecastConfigurations to and from a JSON object whose only known key is territory.
 * fromJson reads the object's names and marks each known field it finds in a bit mask. It then
 * calls the constructor directly, or falls back to the default-argument constructor, which it
 * finds by reflection and caches in constructorRef. toJson always writes territory.
 */
package com.dortano.appsettings.chromecastconfigurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChromecastConfigurationsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ChromecastConfigurations>() {
  /**
   * selectName returns the position of a matching name in this list, or -1 for any other name, so
   * each position must match its when branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("territory")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "territory")

  @Volatile
  private var constructorRef: Constructor<ChromecastConfigurations>? = null

  override fun fromJson(reader: JsonReader): ChromecastConfigurations {
    var localVar_territory: String? = null
    // Bit 0 stands for territory and stays set until territory is read; a set bit tells the
    // defaults constructor to use the declared default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          localVar_territory = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "territory", "territory", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    @Suppress("LocalVariableName")
    return if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      ChromecastConfigurations(
          territory = localVar_territory!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localVarargsConstructor = this.constructorRef ?: ChromecastConfigurations::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // If territory is absent the mask stays -1, so the default replaces the null passed for it;
      // the final null fills the marker parameter.
      localVarargsConstructor.newInstance(localVar_territory, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: ChromecastConfigurations?) {
    if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("territory")
    stringAdapter.toJson(writer, value_.territory)
    writer.endObject()
  }

  override fun toString(): String =
      buildString(46) {
        // The buffer size 46 is 21 characters of prefix plus 24 of class name plus the closing
        // parenthesis.
        append("GeneratedJsonAdapter(").append("ChromecastConfigurations").append(')')
      }
}
