/*
 * Converts between JSON objects and SponsorDto using Moshi's streaming API. fromJson reads members
 * in any order into nullable locals, indexed through options. Once the object is closed, it
 * enforces the three required fields id, type and images. toJson writes all nine members back in
 * options order. Four sub-adapters, looked up once from the Moshi instance, cover the String,
 * List<ImageDto> and Long fields.
 */
package com.dortano.backend.browse.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

internal class SponsorDtoJsonAdapter(moshi: Moshi) : JsonAdapter<SponsorDto>() {
  /**
   * A key's index in this list equals its when branch number in fromJson, from 0 for "id" to 8 for
   * "pixelThirdpartyUrl"; keys not listed get -1 and are skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "name", "title", "images", "campaignTrackingId",
      "createdDate", "pixelFreeWheelUrl", "pixelThirdpartyUrl")

  /**
   * Serves the two String members that reject null, id and type; nameAdapter serves the five
   * nullable String members.
   */
  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

  private val imagesAdapter: JsonAdapter<List<ImageDto>> = moshi.adapter(Types.newParameterizedType(List::class.java, ImageDto::class.java), emptySet(), "images")

  /**
   * Boxed Long so that createdDate can stay null; its value is stored as read, with no conversion.
   */
  private val createdDateAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaObjectType, emptySet(), "createdDate")

  override fun fromJson(reader: JsonReader): SponsorDto {
    reader.beginObject()

    var id: String? = null
    var type: String? = null
    var name: String? = null
    var title: String? = null
    var images: List<ImageDto>? = null
    var campaignTrackingId: String? = null
    var createdDate: Long? = null
    var pixelFreeWheelUrl: String? = null
    var pixelThirdpartyUrl: String? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for id throws at once; a missing id is reported only after the object
          // ends, by missingProperty below.
          id = idAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("id", "id", reader)
        }
        1 -> {
          type = idAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("type", "type", reader)
        }
        2 -> {
          name = nameAdapter.fromJson(reader)
        }
        3 -> {
          title = nameAdapter.fromJson(reader)
        }
        4 -> {
          // An explicit null for images throws, while [] is accepted as an empty list.
          images = imagesAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("images", "images", reader)
        }
        5 -> {
          campaignTrackingId = nameAdapter.fromJson(reader)
        }
        6 -> {
          createdDate = createdDateAdapter.fromJson(reader)
        }
        7 -> {
          pixelFreeWheelUrl = nameAdapter.fromJson(reader)
        }
        8 -> {
          pixelThirdpartyUrl = nameAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name,skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // Example: {"id":"s1","type":"t","images":[]} gives a SponsorDto with those three values and
    // the six optional fields null. Dropping "images" from that input throws missingProperty
    // instead.
    return SponsorDto(
        id = id ?: throw MoshiUtil.missingProperty("id", "id", reader),
        type = type ?: throw MoshiUtil.missingProperty("type", "type", reader),
        name = name,
        title = title,
        images = images ?: throw MoshiUtil.missingProperty("images", "images", reader),
        campaignTrackingId = campaignTrackingId,
        createdDate = createdDate,
        pixelFreeWheelUrl = pixelFreeWheelUrl,
        pixelThirdpartyUrl = pixelThirdpartyUrl
    )
  }

  /**
   * A null value throws instead of being written as JSON null; nullable optional fields are passed
   * to their adapters unchanged.
   */
  override fun toJson(writer: JsonWriter, value_: SponsorDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("type")
    idAdapter.toJson(writer, value_.type)
    writer.name("name")
    nameAdapter.toJson(writer, value_.name)
    writer.name("title")
    nameAdapter.toJson(writer, value_.title)
    writer.name("images")
    imagesAdapter.toJson(writer, value_.images)
    writer.name("campaignTrackingId")
    nameAdapter.toJson(writer, value_.campaignTrackingId)
    writer.name("createdDate")
    createdDateAdapter.toJson(writer, value_.createdDate)
    writer.name("pixelFreeWheelUrl")
    nameAdapter.toJson(writer, value_.pixelFreeWheelUrl)
    writer.name("pixelThirdpartyUrl")
    nameAdapter.toJson(writer, value_.pixelThirdpartyUrl)
    writer.endObject()
  }

  /**
   * Capacity 32 is exactly 21 + 10 + 1 characters for the three appended pieces.
   */
  override fun toString(): String {
    return StringBuilder(32).append("GeneratedJsonAdapter(").append("SponsorDto").append(')').toString()
  }
}
