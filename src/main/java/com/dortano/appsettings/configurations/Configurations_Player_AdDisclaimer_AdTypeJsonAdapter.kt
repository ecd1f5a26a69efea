/*
 * Maps Configurations.Player.AdDisclaimer.AdType to and from a JSON object that holds one string,
 * labelKey, read and written through Moshi's String adapter. Parsing records in a one-bit mask
 * whether labelKey appeared. If it did not, the object is built through a cached reflective
 * constructor so that the class's default applies.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

public class Configurations_Player_AdDisclaimer_AdTypeJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Configurations.Player.AdDisclaimer.AdType>() {
  private val options: JsonReader.Options = JsonReader.Options.of("labelKey")

  private val labelKeyAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "labelKey")

  @Volatile
  private var constructorRef: Constructor<Configurations.Player.AdDisclaimer.AdType>? = null

  override fun toString(): String = buildString(63) {
      append("GeneratedJsonAdapter(").append("Configurations.Player.AdDisclaimer.AdType").append(')')
      }

  override fun fromJson(reader: JsonReader): Configurations.Player.AdDisclaimer.AdType {
    var labelKey: String? = null
    // An empty object {} leaves mask at -1. The else branch then runs with labelKey still null and
    // bit 0 asking for the default.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for labelKey throws; it is not treated as a missing key.
          labelKey = labelKeyAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("labelKey", "labelKey", reader)
          mask = mask and 0xfffffffe.toInt()
        }
      }
    }
    reader.endObject()
    if (mask == 0xfffffffe.toInt()) {
      return Configurations.Player.AdDisclaimer.AdType(
        labelKey = labelKey as String
      )
    } else {
      // The lookup describes the synthetic constructor: the String property, the Int mask and the
      // marker type. The result is stored so later reads skip reflection.
      val localConstructor: Constructor<Configurations.Player.AdDisclaimer.AdType> =
          this.constructorRef ?: Configurations.Player.AdDisclaimer.AdType::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(labelKey, mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: Configurations.Player.AdDisclaimer.AdType?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // labelKey is always written, so a value built from its default still round-trips with the key
    // present.
    writer.beginObject()
    writer.name("labelKey")
    labelKeyAdapter.toJson(writer, value_.labelKey)
    writer.endObject()
  }
}
