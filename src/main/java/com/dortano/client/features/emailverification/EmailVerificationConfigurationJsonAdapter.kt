/*
 * Converts EmailVerificationConfiguration to and from a JSON object by passing all three of its
 * string fields through one shared String adapter. Reading matches key names against a prebuilt
 * options table and skips unknown keys. It fails when a field is null or absent. Writing always
 * emits all three keys in a fixed order.
 */
package com.dortano.client.features.emailverification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

public class EmailVerificationConfigurationJsonAdapter(moshi: Moshi) :
    JsonAdapter<EmailVerificationConfiguration>() {
  /**
   * The index order here must match the when branches in fromJson: 0 is endpoint, 1 is contextUrl
   * and 2 is serviceName.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("endpoint", "contextUrl", "serviceName")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "endpoint")

  public override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("EmailVerificationConfiguration").append(')') }

  public override fun fromJson(reader: JsonReader): EmailVerificationConfiguration {
    var endpoint: String? = null
    var contextUrl: String? = null
    var serviceName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws here at once, rather than waiting for the missing-property
        // check after the loop.
        0 -> endpoint = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("endpoint",
            "endpoint", reader)
        1 -> contextUrl = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
            "contextUrl", "contextUrl", reader)
        2 -> serviceName = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
            "serviceName", "serviceName", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared is still null and throws a missing-property error. A repeated key
    // keeps only its last value.
    return EmailVerificationConfiguration(
        endpoint = endpoint ?: throw MoshiUtil.missingProperty("endpoint", "endpoint", reader),
        contextUrl = contextUrl ?: throw MoshiUtil.missingProperty("contextUrl", "contextUrl",
            reader),
        serviceName = serviceName ?: throw MoshiUtil.missingProperty("serviceName", "serviceName",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: EmailVerificationConfiguration?) {
    // Null input throws instead of writing JSON null, so callers that need null must wrap the
    // adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("endpoint")
    stringAdapter.toJson(writer, value_.endpoint)
    writer.name("contextUrl")
    stringAdapter.toJson(writer, value_.contextUrl)
    writer.name("serviceName")
    stringAdapter.toJson(writer, value_.serviceName)
    writer.endObject()
  }
}
