/*
 * Moves SetFirstPartyDataRequest between Kotlin and a JSON object whose keys are all lower case,
 * such as "firstname" for firstName. The five string members share one string adapter, and one
 * boolean adapter serves the completion flag; both are fetched from Moshi at construction. The
 * five strings are optional on read, while "initialdatacapturecomplete" must be present and
 * non-null. toJson writes all six keys in one fixed order.
 */
package com.dortano.backend.account.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class SetFirstPartyDataRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<SetFirstPartyDataRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("firstname", "lastname",
      "birthyear", "zipcode", "gender", "initialdatacapturecomplete")

  /**
   * The third argument names the field that Moshi reports if the lookup fails. This single adapter
   * is reused for all five string keys.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "firstName")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "initialDataCaptureComplete")

  public override fun fromJson(reader: JsonReader): SetFirstPartyDataRequest {
    var firstName: String? = null
    var lastName: String? = null
    var birthYear: String? = null
    var zipCode: String? = null
    var gender: String? = null
    var initialDataCaptureComplete: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Matching is exact, so a camel-case "firstName" in the input is not found. It is skipped
      // under -1 and leaves firstName null.
      when (reader.selectName(options)) {
        // There is no null check here. An explicit JSON null or an absent key both leave the value
        // null, and the constructor accepts that.
        0 -> firstName = stringAdapter.fromJson(reader)
        1 -> lastName = stringAdapter.fromJson(reader)
        2 -> birthYear = stringAdapter.fromJson(reader)
        3 -> zipCode = stringAdapter.fromJson(reader)
        4 -> gender = stringAdapter.fromJson(reader)
        5 -> initialDataCaptureComplete = booleanAdapter.fromJson(reader) ?:
            throw
            Util.unexpectedNull("initialDataCaptureComplete",
            "initialdatacapturecomplete", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"zipcode":"x"}, the other four strings stay null, but construction still throws
    // missingProperty because the completion flag is absent.
    return SetFirstPartyDataRequest(
        firstName = firstName,
        lastName = lastName,
        birthYear = birthYear,
        zipCode = zipCode,
        gender = gender,
        initialDataCaptureComplete = initialDataCaptureComplete ?: throw
            Util.missingProperty("initialDataCaptureComplete",
            "initialdatacapturecomplete", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SetFirstPartyDataRequest?) {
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
    writer.name("zipcode")
    stringAdapter.toJson(writer, value_.zipCode)
    writer.name("gender")
    stringAdapter.toJson(writer, value_.gender)
    writer.name("initialdatacapturecomplete")
    booleanAdapter.toJson(writer, value_.initialDataCaptureComplete)
    writer.endObject()
  }

  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("SetFirstPartyDataRequest").append(')') }
}
