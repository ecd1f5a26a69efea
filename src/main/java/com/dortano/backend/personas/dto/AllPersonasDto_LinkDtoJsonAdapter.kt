/*
 * Turns a JSON object with href, type and pinProtected keys into an AllPersonasDto.LinkDto and
 * back. fromJson walks the object once, filling one local per key, then builds the result. When
 * pinProtected was read, it calls the constructor directly. Otherwise it calls a cached reflective
 * defaults constructor with a bit mask, so the class's own default applies. toJson needs a
 * non-null value and always writes all three keys in a fixed order.
 */
package com.dortano.backend.personas.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class AllPersonasDto_LinkDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AllPersonasDto.LinkDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("href", "type", "pinProtected")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "href")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "pinProtected")

  /**
   * Set on first use of the defaults path. Racing threads may each look it up, but they store the
   * same constructor.
   */
  @Volatile
  private var cachedConstructor: Constructor<AllPersonasDto.LinkDto>? = null

  override fun toString(): String = buildString(
      capacity = 44) { append("GeneratedJsonAdapter(").append("AllPersonasDto.LinkDto").append(')') }

  override fun fromJson(reader: JsonReader): AllPersonasDto.LinkDto {
    var href: String? = null
    var type: String? = null
    var pinProtected: Boolean? = false
    // Every bit starts set, and only bit 2 (value 4), for pinProtected, is ever cleared, to mark
    // that parameter as supplied.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // href
          href = stringAdapter.fromJson(reader)
          // An explicit JSON null fails here at once, whereas an absent href only fails after the
          // whole object has been read.
          if (href == null) {
            throw MoshiUtil.unexpectedNull("href", "href", reader)
          }
        }
        1 -> {
          // type
          type = stringAdapter.fromJson(reader)
          if (type == null) {
            throw MoshiUtil.unexpectedNull("type", "type", reader)
          }
        }
        2 -> {
          // pinProtected
          pinProtected = booleanAdapter.fromJson(reader)
          if (pinProtected == null) {
            throw MoshiUtil.unexpectedNull("pinProtected", "pinProtected", reader)
          }
          // Example: -1 and 0xfffffffb gives 0xfffffffb (-5), so reading pinProtected makes the
          // later equality check true. A repeated key just overwrites the earlier value.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equal only when pinProtected was read. Otherwise mask0 is still -1, and the false
    // placeholder is passed along, but bit 2 tells the constructor to use the declared default
    // instead.
    return if (mask0 == 0xfffffffb.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      AllPersonasDto.LinkDto(
          href = href ?: throw MoshiUtil.missingProperty("href", "href", reader),
          type = type ?: throw MoshiUtil.missingProperty("type", "type", reader),
          pinProtected = pinProtected!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<AllPersonasDto.LinkDto> = this.cachedConstructor
          ?: AllPersonasDto.LinkDto::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
              MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }
      localConstructor.newInstance(
          href ?: throw MoshiUtil.missingProperty("href", "href", reader),
          type ?: throw MoshiUtil.missingProperty("type", "type", reader),
          pinProtected,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: AllPersonasDto.LinkDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("href")
    stringAdapter.toJson(writer, value.href)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("pinProtected")
    booleanAdapter.toJson(writer, value.pinProtected)
    writer.endObject()
  }
}
