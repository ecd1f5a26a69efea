/*
 * Converts the Service model to and from a JSON object with seven required keys, five strings and
 * two booleans. fromJson rejects an explicit null as soon as it reads it. After the object closes,
 * it rejects any key that never appeared, so a Service is built only when all seven keys came with
 * values. toJson writes the seven keys back in the order of the options table. One string adapter
 * and one boolean adapter are each shared by every field of their type.
 */
package com.dortano.client.feature.account.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class PublicProfile_ServiceJsonAdapter(moshi: Moshi) : JsonAdapter<PublicProfile.Service>() {
  /**
   * Position in this list is the index that selectName returns, so the fromJson branches 0 to 6
   * must follow this exact order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("serviceName", "globalAccess",
      "termsAndConditionsAcceptedDate", "fullySignedUp", "territory", "provider", "proposition")

  private val nonNullStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "serviceName")

  private val nonNullBooleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "globalAccess")

  override fun fromJson(reader: JsonReader): PublicProfile.Service {
    // Null in these locals means the key has not been seen yet, which is what the checks after
    // endObject test.
    var serviceName: String? = null
    var globalAccess: Boolean? = null
    var termsAndConditionsAcceptedDate: String? = null
    var fullySignedUp: Boolean? = null
    var territory: String? = null
    var provider: String? = null
    var proposition: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key given as JSON null fails here through unexpectedNull; a repeated key simply
        // overwrites the earlier value.
        0 -> serviceName = nonNullStringAdapter.fromJson(reader) ?: throw unexpectedNull("serviceName",
            "serviceName", reader)
        1 -> globalAccess = nonNullBooleanAdapter.fromJson(reader) ?: throw unexpectedNull("globalAccess", "globalAccess", reader)
        2 -> termsAndConditionsAcceptedDate = nonNullStringAdapter.fromJson(reader) ?:
            throw unexpectedNull("termsAndConditionsAcceptedDate",
            "termsAndConditionsAcceptedDate", reader)
        3 -> fullySignedUp = nonNullBooleanAdapter.fromJson(reader) ?: throw unexpectedNull("fullySignedUp", "fullySignedUp", reader)
        4 -> territory = nonNullStringAdapter.fromJson(reader) ?: throw unexpectedNull("territory",
            "territory", reader)
        5 -> provider = nonNullStringAdapter.fromJson(reader) ?: throw unexpectedNull("provider",
            "provider", reader)
        6 -> proposition = nonNullStringAdapter.fromJson(reader) ?: throw unexpectedNull("proposition",
            "proposition", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each local that is still null means its key was absent, and the first one in argument order
    // is reported; an object lacking both territory and provider fails naming territory.
    return PublicProfile.Service(
        serviceName = serviceName ?: throw missingProperty("serviceName", "serviceName", reader),
        globalAccess = globalAccess ?: throw missingProperty("globalAccess", "globalAccess", reader),
        termsAndConditionsAcceptedDate = termsAndConditionsAcceptedDate ?:
                throw missingProperty("termsAndConditionsAcceptedDate",
                "termsAndConditionsAcceptedDate", reader),
        fullySignedUp = fullySignedUp ?: throw missingProperty("fullySignedUp", "fullySignedUp", reader),
        territory = territory ?: throw missingProperty("territory", "territory", reader),
        provider = provider ?: throw missingProperty("provider", "provider", reader),
        proposition = proposition ?: throw missingProperty("proposition", "proposition", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PublicProfile.Service?) {
    // Only non-null values are accepted; callers with nullable values must wrap this adapter with
    // nullSafe, as the message says.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("serviceName")
    nonNullStringAdapter.toJson(writer, value_.serviceName)
    writer.name("globalAccess")
    nonNullBooleanAdapter.toJson(writer, value_.globalAccess)
    writer.name("termsAndConditionsAcceptedDate")
    nonNullStringAdapter.toJson(writer, value_.termsAndConditionsAcceptedDate)
    writer.name("fullySignedUp")
    nonNullBooleanAdapter.toJson(writer, value_.fullySignedUp)
    writer.name("territory")
    nonNullStringAdapter.toJson(writer, value_.territory)
    writer.name("provider")
    nonNullStringAdapter.toJson(writer, value_.provider)
    writer.name("proposition")
    nonNullStringAdapter.toJson(writer, value_.proposition)
    writer.endObject()
  }

  /**
   * 43 is the exact length: 21 for the prefix, 21 for the type name and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("PublicProfile.Service").append(')')
  }
}
