/*
 * Reads and writes CastSessionCustomData.AbTesting as a JSON object with two string keys, both
 * required. Unknown keys are skipped. A key that is missing and a key whose value is an explicit
 * null each raise a different Moshi exception.
 */
package com.dortano.feature.chromecast.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

class CastSessionCustomData_AbTestingJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CastSessionCustomData.AbTesting>() {
  private val options: JsonReader.Options = JsonReader.Options.of("serviceProfileId",
      "mvtOptimizely")

  /**
   * One String adapter serves both keys. The last argument is only the property name handed to
   * Moshi for this lookup.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "serviceProfileId")

  override fun fromJson(reader: JsonReader): CastSessionCustomData.AbTesting {
    var serviceProfileId: String? = null
    var mvtOptimizely: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Moshi's String adapter returns null for a JSON null, so the Elvis throws unexpectedNull
        // here. A duplicate key overwrites the earlier value, and a later null throws even if an
        // earlier value was good.
        0 -> serviceProfileId = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("serviceProfileId",
            "serviceProfileId", reader)
        1 -> mvtOptimizely = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("mvtOptimizely",
            "mvtOptimizely", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The missingProperty checks run only after endObject. For example, {"serviceProfileId":"a"}
    // reads cleanly and then fails here because mvtOptimizely was never assigned.
    return CastSessionCustomData.AbTesting(
        serviceProfileId = serviceProfileId ?: throw MoshiUtil.missingProperty("serviceProfileId", "serviceProfileId",
            reader),
        mvtOptimizely = mvtOptimizely ?: throw MoshiUtil.missingProperty("mvtOptimizely", "mvtOptimizely", reader)
    )
  }

  /**
   * Both strings are written in a fixed order. The properties are non-null on the model, so a JSON
   * null is not expected here.
   */
  override fun toJson(writer: JsonWriter, value: CastSessionCustomData.AbTesting?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("serviceProfileId")
    stringAdapter.toJson(writer, value.serviceProfileId)
    writer.name("mvtOptimizely")
    stringAdapter.toJson(writer, value.mvtOptimizely)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(${"CastSessionCustomData.AbTesting"})"
}
