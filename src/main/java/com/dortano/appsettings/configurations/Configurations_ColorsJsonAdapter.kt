/*
 * Converts a JSON object to and from Configurations.Colors, whose only property, fallbackPersonas,
 * is read and written through the adapter Moshi supplies for FallbackPersonasColors. Unknown keys
 * are skipped. If fallbackPersonas is present the constructor is called directly; otherwise a
 * cached reflective constructor that takes a presence mask fills it from its declared default. A
 * JSON null for it throws.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

public class Configurations_ColorsJsonAdapter(moshi: Moshi) :
    JsonAdapter<Configurations.Colors>() {
  private val options: JsonReader.Options = JsonReader.Options.of("fallbackPersonas")

  /**
   * The nested object is handed to this adapter, so its own required-key and null checks apply
   * inside fallbackPersonas.
   */
  private val fallbackPersonasAdapter: JsonAdapter<Configurations.Colors.FallbackPersonasColors> =
      moshi.adapter(Configurations.Colors.FallbackPersonasColors::class.java, emptySet(), "fallbackPersonas")

  @Volatile
  private var constructorRef: Constructor<Configurations.Colors>? = null

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("Configurations.Colors").append(')')
    }

  public override fun fromJson(reader: JsonReader): Configurations.Colors {
    var fallbackPersonas: Configurations.Colors.FallbackPersonasColors? = null
    // Bit 0 tracks fallbackPersonas; reading it turns -1 (0xffffffff) into 0xfffffffe, the value
    // tested after the loop.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          fallbackPersonas = fallbackPersonasAdapter.fromJson(reader)
              ?: throw MoshiUtil.unexpectedNull("fallbackPersonas", "fallbackPersonas", reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Configurations.Colors(
          fallbackPersonas = fallbackPersonas!!
      )
    }

    // Reflectively invoke the synthetic defaults constructor
    val localConstructor: Constructor<Configurations.Colors> =
        this.constructorRef ?:
            Configurations.Colors::class.java.getDeclaredConstructor(Configurations.Colors.FallbackPersonasColors::class.java,
        Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // When the key is absent, mask0 stays -1 and fallbackPersonas is null; the set bit 0 makes the
    // constructor ignore that null and use the default.
    return localConstructor.newInstance(
        fallbackPersonas,
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Configurations.Colors?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("fallbackPersonas")
    fallbackPersonasAdapter.toJson(writer, value_.fallbackPersonas)
    writer.endObject()
  }
}
