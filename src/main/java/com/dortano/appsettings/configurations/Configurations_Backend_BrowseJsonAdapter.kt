/*
 * Converts Configurations.Backend.Browse to and from a JSON object with the keys "pages", "rails",
 * "tiles" and "schedule", each a Configurations.Backend.Config handled by one shared adapter.
 * fromJson accepts the keys in any order, ignores others, and tracks in mask0 which ones it read.
 * A complete object uses the constructor directly. A partial object goes through a reflective
 * constructor that receives the mask, so the unread fields take defaults; that Constructor is kept
 * in constructorRef for later calls. toJson writes all four keys in a fixed order.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Configurations_Backend_BrowseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Configurations.Backend.Browse>() {
  /**
   * selectName returns the position in this list: pages 0, rails 1, tiles 2, schedule 3, and -1
   * for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("pages", "rails", "tiles",
      "schedule")

  private val configAdapter: JsonAdapter<Configurations.Backend.Config> =
      moshi.adapter(Configurations.Backend.Config::class.java, emptySet(), "pages")

  @Volatile
  private var constructorRef: Constructor<Configurations.Backend.Browse>? = null

  override fun toString(): String = buildString {
    append("GeneratedJsonAdapter(").append("Configurations.Backend.Browse").append(')')
  }

  override fun fromJson(reader: JsonReader): Configurations.Backend.Browse {
    var pages: Configurations.Backend.Config? = null
    var rails: Configurations.Backend.Config? = null
    var tiles: Configurations.Backend.Config? = null
    var schedule: Configurations.Backend.Config? = null
    // Each known key clears bit N for its option index N; any bits still set at the end mark
    // fields missing from the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // An unknown name's value must be skipped too, or the reader would be left on a value
          // where the next name is expected.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          pages = configAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("pages", "pages", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          rails = configAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("rails", "rails", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          tiles = configAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("tiles", "tiles", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          schedule = configAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("schedule", "schedule", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
      }
    }
    reader.endObject()
    // Example: {"pages":..,"tiles":..} clears bits 0 and 2, leaving 0xfffffffa rather than
    // 0xfffffff0. So rails and schedule are passed as null with their bits still set, and their
    // defaults are used.
    return if (mask0 == 0xfffffff0.toInt()) {
      Configurations.Backend.Browse(
        pages = pages!!,
        rails = rails!!,
        tiles = tiles!!,
        schedule = schedule!!
      )
    } else {
      val localConstructor: Constructor<Configurations.Backend.Browse> = this.constructorRef ?:
          Configurations.Backend.Browse::class.java.getDeclaredConstructor(Configurations.Backend.Config::class.java,
          Configurations.Backend.Config::class.java, Configurations.Backend.Config::class.java,
          Configurations.Backend.Config::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(pages, rails, tiles, schedule, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: Configurations.Backend.Browse?) {
    // The parameter is nullable because JsonAdapter declares it so, but a null is rejected here; a
    // caller that needs JSON null must wrap the adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pages")
    configAdapter.toJson(writer, value_.pages)
    writer.name("rails")
    configAdapter.toJson(writer, value_.rails)
    writer.name("tiles")
    configAdapter.toJson(writer, value_.tiles)
    writer.name("schedule")
    configAdapter.toJson(writer, value_.schedule)
    writer.endObject()
  }
}
