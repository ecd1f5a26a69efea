/*
 * Converts AvailabilityDto to and from JSON with Moshi by streaming tokens. fromJson walks the
 * object once, matching each key against a fixed option table and passing its value to one of four
 * delegate adapters fetched from Moshi at construction. toJson writes all ten properties in
 * declaration order through the same delegates. Only `available` is required to be present and
 * non-null.
 */
package com.dortano.backend.browse.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

public class AvailabilityDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AvailabilityDto>() {
  /**
   * The position of each name here is the value selectName returns, so this order must match the
   * branches in fromJson exactly.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("available",
      "customerPlayableDateTime", "downloadable", "mediaType", "offerStartTs", "offerEndTs",
      "freeOfferEndTs", "extendedOfferEndTs", "offerStage", "streamable")

  /**
   * Looked up for the primitive boolean type and used only for the required `available` flag.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "available")

  /**
   * Uses the boxed Long type so it can yield null, and is shared by all five timestamp-like
   * properties.
   */
  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "customerPlayableDateTime")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "downloadable")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "mediaType")

  /**
   * The capacity of 37 is the exact length of the result: a 21-character prefix, the 15-character
   * class name and the closing parenthesis.
   */
  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("AvailabilityDto").append(')') }

  public override fun fromJson(reader: JsonReader): AvailabilityDto {
    var available: Boolean? = null
    var customerPlayableDateTime: Long? = null
    var downloadable: Boolean? = null
    var mediaType: String? = null
    var offerStartTs: Long? = null
    var offerEndTs: Long? = null
    var freeOfferEndTs: Long? = null
    var extendedOfferEndTs: Long? = null
    var offerStage: String? = null
    var streamable: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key seen twice overwrites its earlier value, and keys outside the table come back as -1.
      when (reader.selectName(options)) {
        // A null value is rejected here, but a missing key is only detected after the loop, when
        // the object is built.
        0 -> available = booleanAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("available",
            "available", reader)
        1 -> customerPlayableDateTime = longAdapter.fromJson(reader)
        2 -> downloadable = nullableBooleanAdapter.fromJson(reader)
        3 -> mediaType = stringAdapter.fromJson(reader)
        4 -> offerStartTs = longAdapter.fromJson(reader)
        5 -> offerEndTs = longAdapter.fromJson(reader)
        6 -> freeOfferEndTs = longAdapter.fromJson(reader)
        7 -> extendedOfferEndTs = longAdapter.fromJson(reader)
        8 -> offerStage = stringAdapter.fromJson(reader)
        9 -> streamable = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every other property passes through as null when its key was absent or held null.
    return AvailabilityDto(
        available = available ?: throw MoshiUtil.missingProperty("available", "available", reader),
        customerPlayableDateTime = customerPlayableDateTime,
        downloadable = downloadable,
        mediaType = mediaType,
        offerStartTs = offerStartTs,
        offerEndTs = offerEndTs,
        freeOfferEndTs = freeOfferEndTs,
        extendedOfferEndTs = extendedOfferEndTs,
        offerStage = offerStage,
        streamable = streamable,
    )
  }

  /**
   * A null root value is refused here, so callers that need nulls must wrap this adapter with
   * nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value: AvailabilityDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is handed to the writer, including nulls. Whether null ones appear in the
    // output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("available")
    booleanAdapter.toJson(writer, value.available)
    writer.name("customerPlayableDateTime")
    longAdapter.toJson(writer, value.customerPlayableDateTime)
    writer.name("downloadable")
    nullableBooleanAdapter.toJson(writer, value.downloadable)
    writer.name("mediaType")
    stringAdapter.toJson(writer, value.mediaType)
    writer.name("offerStartTs")
    longAdapter.toJson(writer, value.offerStartTs)
    writer.name("offerEndTs")
    longAdapter.toJson(writer, value.offerEndTs)
    writer.name("freeOfferEndTs")
    longAdapter.toJson(writer, value.freeOfferEndTs)
    writer.name("extendedOfferEndTs")
    longAdapter.toJson(writer, value.extendedOfferEndTs)
    writer.name("offerStage")
    stringAdapter.toJson(writer, value.offerStage)
    writer.name("streamable")
    nullableBooleanAdapter.toJson(writer, value.streamable)
    writer.endObject()
  }
}
