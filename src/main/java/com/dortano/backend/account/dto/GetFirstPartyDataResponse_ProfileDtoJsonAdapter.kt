/*
 * Maps a JSON object to GetFirstPartyDataResponse.ProfileDto and back, passing each of its two
 * properties to a nested adapter that is looked up once when this adapter is built. fromJson fills
 * two locals key by key and builds the DTO after the closing brace. Neither key is required, so an
 * empty object yields a DTO with two nulls.
 */
package com.dortano.backend.account.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Generated code. Do not modify
 */
@Suppress(
    "ClassName",
    "DEPRECATION",
    "DuplicatedCode",
    "LocalVariableName",
    "SpellCheckingInspection",
    "UNCHECKED_CAST",
)
class GetFirstPartyDataResponse_ProfileDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetFirstPartyDataResponse.ProfileDto>() {
  /**
   * selectName matches these lowercase keys exactly, so a camelCase key such as firstPartyData in
   * the input counts as unknown and is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("firstpartydata", "appexperience")

  private val firstPartyDataAdapter: JsonAdapter<GetFirstPartyDataResponse.FirstPartyDataDto?> =
      moshi.adapter(GetFirstPartyDataResponse.FirstPartyDataDto::class.java, emptySet(), "firstPartyData")

  private val appExperienceAdapter: JsonAdapter<GetFirstPartyDataResponse.AppExperienceDto?> =
      moshi.adapter(GetFirstPartyDataResponse.AppExperienceDto::class.java, emptySet(), "appExperience")

  /**
   * The capacity 58 is the exact length: 21 characters of prefix, 36 for the type name and one
   * closing parenthesis.
   */
  override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("GetFirstPartyDataResponse.ProfileDto").append(')')
  }

  override fun fromJson(reader: JsonReader): GetFirstPartyDataResponse.ProfileDto {
    reader.beginObject()
    var _firstPartyData: GetFirstPartyDataResponse.FirstPartyDataDto? = null
    var _appExperience: GetFirstPartyDataResponse.AppExperienceDto? = null
    while (reader.hasNext()) {
      // A result of -1 means no match and leaves the name unread, hence skipName before skipValue;
      // a repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> _firstPartyData = firstPartyDataAdapter.fromJson(reader)
        1 -> _appExperience = appExperienceAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return GetFirstPartyDataResponse.ProfileDto(
        _firstPartyData,
        _appExperience,
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetFirstPartyDataResponse.ProfileDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("firstpartydata")
    firstPartyDataAdapter.toJson(writer, value_.firstPartyData)
    writer.name("appexperience")
    appExperienceAdapter.toJson(writer, value_.appExperience)
    writer.endObject()
  }
}
