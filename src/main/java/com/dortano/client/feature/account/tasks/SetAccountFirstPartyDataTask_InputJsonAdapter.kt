/*
 * Converts SetAccountFirstPartyDataTask$Input to and from a JSON object with five string keys and
 * one boolean key, using one string adapter and one boolean adapter taken from the Moshi instance.
 * fromJson collects values into locals and records in mask0 whether the boolean key appeared. It
 * then builds the object through the plain constructor, or through a reflected defaults
 * constructor cached in constructorRef. toJson writes every property back under the same keys.
 */
package com.dortano.client.feature.account.tasks

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

class SetAccountFirstPartyDataTask_InputJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<`SetAccountFirstPartyDataTask$Input`>() {
  /**
   * The order here fixes the indexes selectName returns, so when-branches 0 to 5 must stay aligned
   * with it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("firstname", "lastname", "birthyear",
      "gender", "zipcode", "initialdatacapturecomplete")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "firstName")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "initialDataCaptureComplete")

  /**
   * The constructor is looked up on the first read that lacks the boolean key and reused after
   * that; concurrent first reads may each look it up, and any stored result works.
   */
  @Volatile
  private var constructorRef: Constructor<`SetAccountFirstPartyDataTask$Input`>? = null

  override fun fromJson(reader: JsonReader): `SetAccountFirstPartyDataTask$Input` {
    // This is only a placeholder; when the key is absent, this value is passed alongside a mask
    // that leaves the parameter's bit set.
    var initialDataCaptureComplete: Boolean? = false
    reader.beginObject()
    var firstName: String? = null
    var lastName: String? = null
    var birthYear: String? = null
    var gender: String? = null
    var zipCode: String? = null
    // Bit set for each parameter that should take the constructor's default value
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // String fields accept JSON null, and they stay null when their key is absent, since no
        // check follows.
        0 -> firstName = stringAdapter.fromJson(reader)
        1 -> lastName = stringAdapter.fromJson(reader)
        2 -> birthYear = stringAdapter.fromJson(reader)
        3 -> gender = stringAdapter.fromJson(reader)
        4 -> zipCode = stringAdapter.fromJson(reader)
        5 -> {
          initialDataCaptureComplete = booleanAdapter.fromJson(reader) ?:
              throw MoshiUtil.unexpectedNull("initialDataCaptureComplete", "initialdatacapturecomplete", reader)
          // Clears bit 5 (0x20), the sixth parameter's bit, to mark the boolean as supplied.
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"firstname":"A","initialdatacapturecomplete":true} leaves mask0 at 0xffffffdf
    // and takes this path; without that key, mask0 stays -1 and the reflective branch runs.
    if (mask0 == 0xffffffdf.toInt()) {
      return `SetAccountFirstPartyDataTask$Input`(
          firstName = firstName,
          lastName = lastName,
          birthYear = birthYear,
          gender = gender,
          zipCode = zipCode,
          initialDataCaptureComplete = initialDataCaptureComplete as Boolean
      )
    } else {
      // Missing values are filled in by the synthetic defaults constructor
      val localConstructor: Constructor<`SetAccountFirstPartyDataTask$Input`> = this.constructorRef ?:
          `SetAccountFirstPartyDataTask$Input`::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The arguments must match the looked-up signature: five strings, the boolean, the mask,
      // then null for the marker.
      return localConstructor.newInstance(
          firstName,
          lastName,
          birthYear,
          gender,
          zipCode,
          initialDataCaptureComplete,
          mask0,
          null
      )
    }
  }

  /**
   * All six keys are written in a fixed order, and null strings are passed to stringAdapter
   * unchanged.
   */
  override fun toJson(writer: JsonWriter, value_: `SetAccountFirstPartyDataTask$Input`?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("firstname")
    stringAdapter.toJson(writer, value_.firstName)
    writer.name("lastname")
    stringAdapter.toJson(writer, value_.lastName)
    writer.name("birthyear")
    stringAdapter.toJson(writer, value_.birthYear)
    writer.name("gender")
    stringAdapter.toJson(writer, value_.gender)
    writer.name("zipcode")
    stringAdapter.toJson(writer, value_.zipCode)
    writer.name("initialdatacapturecomplete")
    booleanAdapter.toJson(writer, value_.initialDataCaptureComplete)
    writer.endObject()
  }

  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("SetAccountFirstPartyDataTask.Input").append(')')
  }
}
