/*
 * Reads and writes Configurations.Backend.Bootstrap as a JSON object whose only known key,
 * "getBootstrap", holds a Configurations.Backend.Config. fromJson skips other keys, throws on a
 * JSON null value, and clears bit 0 of mask0 when the key appears. If the key never appears, the
 * object is built through a constructor found by reflection, so the field takes its default.
 * toJson writes the one key.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Configurations_Backend_BootstrapJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Configurations.Backend.Bootstrap>() {
  private val options: JsonReader.Options = JsonReader.Options.of("getBootstrap")

  private val configAdapter: JsonAdapter<Configurations.Backend.Config> =
      moshi.adapter(Configurations.Backend.Config::class.java, emptySet(), "getBootstrap")

  @Volatile
  private var constructorRef: Constructor<Configurations.Backend.Bootstrap>? = null

  override fun toString(): String = buildString {
    append("GeneratedJsonAdapter(").append("Configurations.Backend.Bootstrap").append(')')
  }

  override fun fromJson(reader: JsonReader): Configurations.Backend.Bootstrap {
    var getBootstrap: Configurations.Backend.Config? = null
    // -1 has every bit set; only bit 0 is ever cleared here.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          getBootstrap = configAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("getBootstrap", "getBootstrap", reader)
          mask0 = 0xfffffffe.toInt() and mask0
        }
      }
    }
    reader.endObject()
    // 0xfffffffe is -1 with bit 0 cleared, meaning the key was read. An empty object {} leaves
    // mask0 at -1, so the else branch passes a null field with mask -1 and the default is used.
    return if (mask0 == 0xfffffffe.toInt()) {
      Configurations.Backend.Bootstrap(
        getBootstrap = getBootstrap!!
      )
    } else {
      val localConstructor: Constructor<Configurations.Backend.Bootstrap> = this.constructorRef ?:
          Configurations.Backend.Bootstrap::class.java.getDeclaredConstructor(Configurations.Backend.Config::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      localConstructor.newInstance(getBootstrap, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: Configurations.Backend.Bootstrap?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("getBootstrap")
    configAdapter.toJson(writer, value_.getBootstrap)
    writer.endObject()
  }
}
