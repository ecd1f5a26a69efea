/*
 * Reads and writes ServiceDto. serviceName is required and rejects both a JSON null and an absent
 * key. globalAccess is optional and may be null. Unknown keys are skipped, and toJson writes both
 * keys every time.
 */
package com.dortano.backend.account.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.io.IOException

@Suppress("NullableBooleanElvis")
internal class ServiceDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ServiceDto>() {

  private val options: JsonReader.Options = JsonReader.Options.of(
    "servicename",
    "globalaccess"
  )

  private val serviceNameAdapter: JsonAdapter<String> = moshi.adapter(
    String::class.java,
    emptySet(),
    "serviceName"
  )

  /**
   * javaObjectType requests the boxed Boolean, which lets a JSON null decode to null.
   */
  private val globalAccessAdapter: JsonAdapter<Boolean?> = moshi.adapter(
    Boolean::class.javaObjectType, emptySet(), "globalAccess"
  )

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): ServiceDto {
    var serviceName: String? = null
    var globalAccess: Boolean? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // {"servicename": null} throws here, before the rest of the object is read.
        0 -> serviceName = serviceNameAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
          "serviceName",
          "servicename",
          reader
        )
        // An absent key and a JSON null both leave globalAccess null, so the two cases cannot be
        // told apart afterward.
        1 -> globalAccess = globalAccessAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reached only after endObject, so a serviceName that never appeared is reported after the
    // whole object has been consumed.
    return ServiceDto(
      serviceName ?: throw MoshiUtil.missingProperty("serviceName", "servicename", reader),
      globalAccess
    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: ServiceDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("servicename")
    serviceNameAdapter.toJson(writer, value_.serviceName)
    writer.name("globalaccess")
    // The globalaccess key is written even when the flag is null. The adapter decides how that
    // null appears.
    globalAccessAdapter.toJson(writer, value_.globalAccess)
    writer.endObject()
  }

  override fun toString(): String {
    return (
        StringBuilder(32).append("GeneratedJsonAdapter(").append("ServiceDto").append(
          ')'
        )
            ).toString()
  }
}
