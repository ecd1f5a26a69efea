/*
 * Converts Configurations.Profiles.DataCapture to and from a JSON object that holds a gender list
 * and two integer ages. fromJson records which of the three keys appeared in a mask. It builds the
 * object directly when all three appeared; otherwise it passes the mask to the reflective defaults
 * constructor cached in constructorRef. One int adapter serves both age keys, in both directions.
 */
package com.dortano.appsettings.configurations

import com.dortano.appsettings.configurations.Configurations.Profiles.DataCapture
import com.dortano.appsettings.configurations.Configurations.Profiles.DataCapture.Gender
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

/**
 * GENERATED CODE - DO NOT MODIFY BY HAND
 */
internal class Configurations_Profiles_DataCaptureJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DataCapture>() {
  private val options: JsonReader.Options = JsonReader.Options.of("gender", "minAllowedAge",
      "maxAllowedAge")

  /**
   * The adapter is requested for the parameterized type List<Gender>, so Moshi returns a list
   * adapter whose elements are read by its adapter for Gender.
   */
  private val genderListAdapter: JsonAdapter<List<Gender>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Gender::class.java), emptySet(),
      "gender")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "minAllowedAge")

  @Volatile
  private var constructorRef: Constructor<DataCapture>? = null

  public override fun fromJson(reader: JsonReader): DataCapture {
    // These are primitive placeholders. When a key is absent, its 0 is still passed to the
    // defaults constructor but is ignored because the key's mask bit stays set.
    var minAllowedAge: Int = 0
    var maxAllowedAge: Int = 0
    reader.beginObject()
    var gender: List<Gender>? = null
    var _mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          gender = genderListAdapter.fromJson(reader) ?:
              throw MoshiUtil.unexpectedNull("gender", "gender", reader)
          _mask0 = _mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // A JSON null for an age throws instead of becoming 0.
          minAllowedAge = intAdapter.fromJson(reader) ?:
              throw MoshiUtil.unexpectedNull("minAllowedAge", "minAllowedAge", reader)
          _mask0 = _mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          maxAllowedAge = intAdapter.fromJson(reader) ?:
              throw MoshiUtil.unexpectedNull("maxAllowedAge", "maxAllowedAge", reader)
          _mask0 = _mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 has bits 0 to 2 cleared, meaning gender and both ages were all read.
    if (_mask0 == 0xfffffff8.toInt()) {
      return DataCapture(
          gender = gender as List<Gender>,
          minAllowedAge = minAllowedAge,
          maxAllowedAge = maxAllowedAge,
      )
    }
    // The lookup matches the synthetic signature: the three properties, then an int mask, then the
    // marker type. For example, JSON holding only "gender" gives the mask 0xfffffffe, so both ages
    // take their defaults.
    val _constructorCache = this.constructorRef ?:
        (DataCapture::class.java.getDeclaredConstructor(List::class.java,
        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
        MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }) 
    return _constructorCache.newInstance(
        gender,
        minAllowedAge,
        maxAllowedAge,
        _mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value_: DataCapture?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("gender")
    genderListAdapter.toJson(writer, value_.gender)
    writer.name("minAllowedAge")
    intAdapter.toJson(writer, value_.minAllowedAge)
    writer.name("maxAllowedAge")
    intAdapter.toJson(writer, value_.maxAllowedAge)
    writer.endObject()
  }

  /**
   * The capacity of 57 is 21 + 35 + 1 characters.
   */
  public override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("Configurations.Profiles.DataCapture").append(')') }
}
