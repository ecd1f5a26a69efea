/*
 * Reads and writes Configurations.Backend.ChannelGuide as a JSON object with one known key,
 * "getChannelGuide", whose value goes through a Configurations.Backend.Config adapter. mask0
 * records whether the key was read. If it was, fromJson calls the constructor directly; if not, it
 * calls a constructor found by reflection and passes the mask, so the field takes its default.
 * Other keys are skipped, and toJson writes the single key and throws on a null value.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Configurations_Backend_ChannelGuideJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Configurations.Backend.ChannelGuide>() {
  private val options: JsonReader.Options = JsonReader.Options.of("getChannelGuide")

  private val configAdapter: JsonAdapter<Configurations.Backend.Config> =
      moshi.adapter(Configurations.Backend.Config::class.java, emptySet(), "getChannelGuide")

  /**
   * Set only the first time input lacks "getChannelGuide"; input that always has the key never
   * triggers the reflective lookup.
   */
  @Volatile
  private var constructorRef: Constructor<Configurations.Backend.ChannelGuide>? = null

  override fun toString(): String = buildString {
    append("GeneratedJsonAdapter(").append("Configurations.Backend.ChannelGuide").append(')')
  }

  override fun fromJson(reader: JsonReader): Configurations.Backend.ChannelGuide {
    var getChannelGuide: Configurations.Backend.Config? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          getChannelGuide = configAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("getChannelGuide", "getChannelGuide", reader)
          // Clearing bit 0 marks the key as seen; a duplicate key overwrites the value and leaves
          // the mask unchanged.
          mask0 = 0xfffffffe.toInt() and mask0
        }
      }
    }
    reader.endObject()
    return if (mask0 == 0xfffffffe.toInt()) {
      Configurations.Backend.ChannelGuide(
        getChannelGuide = getChannelGuide!!
      )
    } else {
      val localConstructor: Constructor<Configurations.Backend.ChannelGuide> = this.constructorRef ?:
          Configurations.Backend.ChannelGuide::class.java.getDeclaredConstructor(Configurations.Backend.Config::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // The arguments follow the looked-up signature: the field value (null when absent), the
      // mask, then null for the marker parameter.
      localConstructor.newInstance(getChannelGuide, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: Configurations.Backend.ChannelGuide?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("getChannelGuide")
    configAdapter.toJson(writer, value_.getChannelGuide)
    writer.endObject()
  }
}
