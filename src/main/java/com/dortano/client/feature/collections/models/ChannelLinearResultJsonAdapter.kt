/*
 * Converts ChannelLinearResult to and from a JSON object and requires type and serviceKey to be
 * non-null. The constructor asks Moshi once for a ContentType adapter and a String adapter.
 * fromJson gathers matched keys into nullable locals and checks the required pair only after
 * endObject. toJson writes the five keys in a fixed order.
 */
package com.dortano.client.feature.collections.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.selnelix.domain.common.ContentType
import com.squareup.moshi.internal.Util as MoshiUtil

public class ChannelLinearResultJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ChannelLinearResult>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "serviceKey",
      "matchReason", "queryId", "objectId")

  private val typeAdapter: JsonAdapter<ContentType> = moshi.adapter<ContentType>(ContentType::class.java,
      emptySet(), "type")

  /**
   * stringAdapter and nullableStringAdapter come from the same String lookup; their declared types
   * differ only so that the required field is checked for null below.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "serviceKey")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "matchReason")

  public override fun fromJson(reader: JsonReader): ChannelLinearResult {
    var type: ContentType? = null
    var serviceKey: String? = null
    var matchReason: String? = null
    var queryId: String? = null
    var objectId: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for type or serviceKey throws at once with an error naming the
        // key, before the missing-property check is reached.
        0 -> type = typeAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("type", "type", reader)

        1 -> serviceKey = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("serviceKey",
            "serviceKey", reader)

        2 -> matchReason = nullableStringAdapter.fromJson(reader)

        3 -> queryId = nullableStringAdapter.fromJson(reader)

        4 -> objectId = nullableStringAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in order, so an object missing both keys reports type, not serviceKey; e.g.
    // {"serviceKey":"a"} fails on type.
    return ChannelLinearResult(
        type = type ?: throw MoshiUtil.missingProperty("type", "type", reader),
        serviceKey = serviceKey ?: throw MoshiUtil.missingProperty("serviceKey", "serviceKey", reader),
        matchReason = matchReason,
        queryId = queryId,
        objectId = objectId
    )
  }

  public override fun toJson(writer: JsonWriter, value: ChannelLinearResult?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    typeAdapter.toJson(writer, value.type)
    writer.name("serviceKey")
    stringAdapter.toJson(writer, value.serviceKey)
    writer.name("matchReason")
    nullableStringAdapter.toJson(writer, value.matchReason)
    writer.name("queryId")
    nullableStringAdapter.toJson(writer, value.queryId)
    writer.name("objectId")
    nullableStringAdapter.toJson(writer, value.objectId)
    writer.endObject()
  }

  /**
   * 41 is the exact length: 21 for the prefix, 19 for ChannelLinearResult, 1 for the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ChannelLinearResult").append(')')
  }
}
