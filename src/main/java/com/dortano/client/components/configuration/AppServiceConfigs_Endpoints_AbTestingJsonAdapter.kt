/*
 * Reads and writes AppServiceConfigs.Endpoints.AbTesting as a JSON object with a url string and a
 * timeout number. fromJson accepts the two keys in any order and skips unknown ones. It then
 * requires both: a JSON null fails on the spot, and a missing key fails after endObject. toJson
 * writes url and then timeout.
 */
package com.dortano.client.components.configuration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

public class AppServiceConfigs_Endpoints_AbTestingJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AppServiceConfigs.Endpoints.AbTesting>() {
  private val options: JsonReader.Options = JsonReader.Options.of("url", "timeout")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "url")

  /**
   * This adapter is requested for the primitive long type. The timeout value reaches the AbTesting
   * constructor only after the elvis checks in fromJson, so it is never null there.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "timeout")

  public override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("AppServiceConfigs.Endpoints.AbTesting")
      .append(')') }

  public override fun fromJson(reader: JsonReader): AppServiceConfigs.Endpoints.AbTesting {
    var url: String? = null
    var timeout: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> url = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("url", "url", reader)
        1 -> timeout = longAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("timeout", "timeout",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Arguments are evaluated in order, so when both keys are missing, the error reported names
    // url rather than timeout.
    return AppServiceConfigs.Endpoints.AbTesting(
        url = url ?: throw MoshiUtil.missingProperty("url", "url", reader),
        timeout = timeout ?: throw MoshiUtil.missingProperty("timeout", "timeout", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AppServiceConfigs.Endpoints.AbTesting?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("timeout")
    longAdapter.toJson(writer, value_.timeout)
    writer.endObject()
  }
}
