/*
 * Converts SetFirstPartyDataRequest through Moshi's @FromJson and @ToJson methods, where Moshi
 * supplies the String and Boolean delegate adapters as extra parameters. Reading starts from a
 * value with every string null and the flag false, then copies in each recognized key as it
 * arrives. Writing leaves out any string that is null or empty but always writes the flag. A round
 * trip therefore turns an empty string into null.
 */
package com.dortano.backend.account.dto

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import java.io.IOException

internal object SetFirstPartyDataRequestAdapter {

  @FromJson
  @Throws(IOException::class)
  fun fromJson(
      reader: JsonReader,
      stringAdapter: JsonAdapter<String>,
      booleanAdapter: JsonAdapter<Boolean>
  ): SetFirstPartyDataRequest {
    // These defaults decide the result for absent keys: strings stay null and the flag stays
    // false. No key is required.
    var result = SetFirstPartyDataRequest(
        firstName = null,
        lastName = null,
        birthYear = null,
        birthDate = null,
        birthMonth = null,
        zipCode = null,
        gender = null,
        initialDataCaptureComplete = false
    )

    reader.beginObject()
    while (reader.hasNext()) {
      // Names are compared as exact strings, so a key such as "FirstName" falls into the else
      // branch and is skipped. When a key is repeated, the last copy wins.
      when (reader.nextName()) {
        "firstname" -> result = result.copy(firstName = stringAdapter.fromJson(reader))
        "lastname" -> result = result.copy(lastName = stringAdapter.fromJson(reader))
        "birthyear" -> result = result.copy(birthYear = stringAdapter.fromJson(reader))
        "birthdate" -> result = result.copy(birthDate = stringAdapter.fromJson(reader))
        "birthmonth" -> result = result.copy(birthMonth = stringAdapter.fromJson(reader))
        "zipcode" -> result = result.copy(zipCode = stringAdapter.fromJson(reader))
        "gender" -> result = result.copy(gender = stringAdapter.fromJson(reader))
        "initialdatacapturecomplete" -> result = result.copy(
            initialDataCaptureComplete = booleanAdapter.fromJson(reader) ?: false
        )
        // Unknown name, already consumed by nextName(). Skip its value.
        else -> { reader.skipValue() }
      }
    }
    reader.endObject()
    return result
  }

  @ToJson
  @Throws(IOException::class)
  fun toJson(
        writer: JsonWriter,
        value: SetFirstPartyDataRequest?,
        stringAdapter: JsonAdapter<String?>,
        booleanAdapter: JsonAdapter<Boolean?>
    ) {
    // The message names value_, but the parameter checked here is value.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()

    // isNullOrEmpty treats "" like null. A firstName of "" writes no firstname key, and reading
    // the output back gives null.
    if (!value.firstName.isNullOrEmpty()) {
      writer.name("firstname")
      stringAdapter.toJson(writer, value.firstName)
    }

    if (!value.lastName.isNullOrEmpty()) {
      writer.name("lastname")
      stringAdapter.toJson(writer, value.lastName)
    }

    if (!value.birthYear.isNullOrEmpty()) {
      writer.name("birthyear")
      stringAdapter.toJson(writer, value.birthYear)
    }

    // birthmonth is written before birthdate, unlike the field order. fromJson matches by name, so
    // key order does not matter when reading.
    if (!value.birthMonth.isNullOrEmpty()) {
      writer.name("birthmonth")
      stringAdapter.toJson(writer, value.birthMonth)
    }

    if (!value.birthDate.isNullOrEmpty()) {
      writer.name("birthdate")
      stringAdapter.toJson(writer, value.birthDate)
    }

    if (!value.zipCode.isNullOrEmpty()) {
      writer.name("zipcode")
      stringAdapter.toJson(writer, value.zipCode)
    }

    if (!value.gender.isNullOrEmpty()) {
      writer.name("gender")
      stringAdapter.toJson(writer, value.gender)
    }

    // The flag is always written, so a value with every string null still serializes as
    // {"initialdatacapturecomplete": false}.
    writer.name("initialdatacapturecomplete")
    booleanAdapter.toJson(writer, value.initialDataCaptureComplete)

    writer.endObject()
  }
}
