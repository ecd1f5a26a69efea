/*
 * Serialises Configurations.Products as a JSON object with one key, templates, passing the nested
 * Products.Templates value to the adapter Moshi resolves for it. Reading skips unknown keys and
 * rejects an explicit null. A one-bit mask then selects the plain constructor if templates was
 * present, or a cached reflective constructor that applies the default if it was not.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

public class Configurations_ProductsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Configurations.Products>() {
  private val options: JsonReader.Options = JsonReader.Options.of("templates")

  private val templatesAdapter: JsonAdapter<Configurations.Products.Templates> =
      moshi.adapter(Configurations.Products.Templates::class.java, emptySet(), "templates")

  @Volatile
  private var constructorRef: Constructor<Configurations.Products>? = null

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("Configurations.Products").append(')') }

  override fun fromJson(reader: JsonReader): Configurations.Products {
    var templates: Configurations.Products.Templates? = null
    // For input {"other":1}, the pair is skipped and mask stays -1, so the reflective branch
    // builds Products with bit 0 asking for the templates default.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          templates = templatesAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("templates",
              "templates", reader)
          mask = mask and 0xfffffffe.toInt()
        }
      }
    }
    reader.endObject()
    if (mask == 0xfffffffe.toInt()) {
      return Configurations.Products(
        templates = templates as Configurations.Products.Templates
      )
    } else {
      // After the first lookup the constructor is kept in the volatile field so later reads skip
      // reflection. Concurrent first calls may each look it up, and each stores the same
      // constructor.
      val localConstructor: Constructor<Configurations.Products> = this.constructorRef ?:
          Configurations.Products::class.java.getDeclaredConstructor(Configurations.Products.Templates::class.java,
          Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      return localConstructor.newInstance(templates, mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: Configurations.Products?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // templates is written on every call, so the output always has the key whether the value was
    // read or defaulted.
    writer.beginObject()
    writer.name("templates")
    templatesAdapter.toJson(writer, value_.templates)
    writer.endObject()
  }
}
