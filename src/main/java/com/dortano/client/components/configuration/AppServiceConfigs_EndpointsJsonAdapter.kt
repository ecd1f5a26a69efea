/*
 * Converts the endpoints section of AppServiceConfigs between JSON and
 * AppServiceConfigs.Endpoints. fromJson walks the object's keys once and matches each one against
 * options. It hands each value to stringAdapter or abTestingAdapter and builds Endpoints only
 * after endObject. toJson writes all four keys in a fixed order. The three string endpoints may be
 * absent or null, while abTesting must be present and non-null.
 */
package com.dortano.client.components.configuration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

public class AppServiceConfigs_EndpointsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AppServiceConfigs.Endpoints>() {
  /**
   * selectName returns a key's position in this list, and the when branches in fromJson depend on
   * that order. Reordering the names here without changing those branches would store values in
   * the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sps", "throttledSps",
      "throttledTokenPath", "abTesting")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "sps")

  private val abTestingAdapter: JsonAdapter<AppServiceConfigs.Endpoints.AbTesting> =
      moshi.adapter(AppServiceConfigs.Endpoints.AbTesting::class.java, emptySet(), "abTesting")

  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("AppServiceConfigs.Endpoints").append(')') }

  public override fun fromJson(reader: JsonReader): AppServiceConfigs.Endpoints {
    var sps: String? = null
    var throttledSps: String? = null
    var throttledTokenPath: String? = null
    var abTesting: AppServiceConfigs.Endpoints.AbTesting? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> sps = stringAdapter.fromJson(reader)
        1 -> throttledSps = stringAdapter.fromJson(reader)
        2 -> throttledTokenPath = stringAdapter.fromJson(reader)
        // An explicit JSON null for abTesting fails at once, while a missing key is caught only
        // after the object closes. If a key is repeated, the later value overwrites the earlier
        // one.
        3 -> abTesting = abTestingAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("abTesting",
            "abTesting", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AppServiceConfigs.Endpoints(
        sps = sps,
        throttledSps = throttledSps,
        throttledTokenPath = throttledTokenPath,
        abTesting = abTesting ?: throw MoshiUtil.missingProperty("abTesting", "abTesting", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AppServiceConfigs.Endpoints?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sps")
    stringAdapter.toJson(writer, value_.sps)
    writer.name("throttledSps")
    stringAdapter.toJson(writer, value_.throttledSps)
    writer.name("throttledTokenPath")
    stringAdapter.toJson(writer, value_.throttledTokenPath)
    writer.name("abTesting")
    abTestingAdapter.toJson(writer, value_.abTesting)
    writer.endObject()
  }
}
