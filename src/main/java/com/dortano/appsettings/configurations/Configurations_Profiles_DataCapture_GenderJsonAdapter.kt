/*
 * Converts Configurations.Profiles.DataCapture.Gender to and from a JSON object with the string
 * keys "label" and "value", reading and writing both through one String adapter. A key that is
 * present must not be null. A missing key is left to the constructor's default through the mask
 * and the synthetic constructor cached in constructorRef.
 */
package com.dortano.appsettings.configurations

import com.dortano.appsettings.configurations.Configurations.Profiles.DataCapture.Gender
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

/**
 * GENERATED CODE - DO NOT MODIFY BY HAND
 */
internal class Configurations_Profiles_DataCapture_GenderJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Gender>() {
  private val options: JsonReader.Options = JsonReader.Options.of("label", "value")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "label")

  @Volatile
  private var constructorRef: Constructor<Gender>? = null

  public override fun fromJson(reader: JsonReader): Gender {
    var _mask0 = -1
    var label: String? = null
    var value__: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          label = stringAdapter.fromJson(reader) ?:
              throw MoshiUtil.unexpectedNull("label", "label", reader)
          _mask0 = _mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // The error reports the local name value__ as the property and "value" as the JSON key.
          value__ = stringAdapter.fromJson(reader) ?:
              throw MoshiUtil.unexpectedNull("value__", "value", reader)
          _mask0 = _mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc means both bits were cleared. For example, JSON with only "label" leaves
    // 0xfffffffd; bit 1 stays set, so value gets its default.
    if (_mask0 == 0xfffffffc.toInt()) {
      return Gender(
          label = label as String,
          value = value__ as String,
      )
    }
    // The constructor is looked up on the first call that finds a key missing, and later calls
    // reuse the cached reference.
    val _constructorCache = this.constructorRef ?:
        (Gender::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }) 
    return _constructorCache.newInstance(
        label,
        value__,
        _mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Gender?) {
    // A null value throws; callers that need to write null must wrap the adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("label")
    stringAdapter.toJson(writer, value_.label)
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.endObject()
  }

  /**
   * The capacity of 64 is 21 + 42 + 1 characters.
   */
  public override fun toString(): String = buildString(64) {
      append("GeneratedJsonAdapter(").append("Configurations.Profiles.DataCapture.Gender").append(')') }
}
