/*
 * Converts link entities to and from JSON objects with Moshi's streaming reader and writer.
 * Reading matches names against a fixed option list, skips unknown fields and records in a bitmask
 * whether pinProtected appeared. If it appeared, the data class constructor is called directly; if
 * not, a reflected default-argument constructor fills in the declared default, and that
 * constructor is cached after its first lookup.
 */
package com.dortano.feature.profiles.db.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

public class AllPersonasEntity_LinkEntityJsonAdapter(moshi: Moshi) :
    JsonAdapter<AllPersonasEntity.LinkEntity>() {
  /**
   * The positions here are what selectName returns below: 0 for href, 1 for type, 2 for
   * pinProtected, and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("href", "type", "pinProtected")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "href")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "pinProtected")

  @Volatile
  private var constructorRef: Constructor<AllPersonasEntity.LinkEntity>? = null

  override fun fromJson(reader: JsonReader): AllPersonasEntity.LinkEntity {
    var href: String? = null
    var type: String? = null
    // Starts as false rather than null, so the synthetic constructor gets a non-null boolean when
    // the field is absent.
    var pinProtected: Boolean? = false
    // Bit 2 is cleared once pinProtected has been read from the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for a required field fails here, while a field that is absent fails only
          // after the loop, with missingProperty.
          href = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("href", "href",
              reader)
        }
        1 -> {
          type = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("type", "type",
              reader)
        }
        2 -> {
          pinProtected = booleanAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
              "pinProtected", "pinProtected", reader)
          // Removing bit value 4 from -1 gives -5, which marks pinProtected as supplied; if the
          // field is absent, the mask stays -1 and the default applies.
          mask0 = -5
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == -5) {
      // Every parameter with a default was present, so the constructor can be called directly.
      return AllPersonasEntity.LinkEntity(
          href = href ?: throw MoshiUtil.missingProperty("href", "href", reader),
          type = type ?: throw MoshiUtil.missingProperty("type", "type", reader),
          pinProtected = pinProtected ?: false
      )
    }
    // Otherwise go through the synthetic constructor so the declared default is applied.
    val localConstructor: Constructor<AllPersonasEntity.LinkEntity> = this.constructorRef
        ?: AllPersonasEntity.LinkEntity::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The mask tells the constructor which defaults to apply, and the trailing null fills the
    // marker parameter that selects this constructor.
    return localConstructor.newInstance(
        href ?: throw MoshiUtil.missingProperty("href", "href", reader),
        type ?: throw MoshiUtil.missingProperty("type", "type", reader),
        pinProtected,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: AllPersonasEntity.LinkEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Fields are written in a fixed order, and pinProtected is written even when it is false.
    writer.beginObject()
    writer.name("href")
    stringAdapter.toJson(writer, value_.href)

    writer.name("type")
    stringAdapter.toJson(writer, value_.type)

    writer.name("pinProtected")
    booleanAdapter.toJson(writer, value_.pinProtected)

    writer.endObject()
  }

  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("AllPersonasEntity.LinkEntity").append(')') }
}
