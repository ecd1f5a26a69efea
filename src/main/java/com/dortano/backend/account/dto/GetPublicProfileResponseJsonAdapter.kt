/*
 * Reads and writes GetPublicProfileResponse as a JSON object with a single optional profile key.
 * That key's value goes through a ProfileDto adapter resolved once at construction, and any other
 * key is skipped.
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
internal class GetPublicProfileResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetPublicProfileResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("profile")

  private val profileAdapter: JsonAdapter<ProfileDto?> =
      moshi.adapter(ProfileDto::class.java, emptySet(), "profile")

  /**
   * The capacity 46 is 21 prefix characters, 24 for the type name and one parenthesis.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("GetPublicProfileResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): GetPublicProfileResponse {
    reader.beginObject()
    var _profile: ProfileDto? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An absent key leaves _profile null and a repeated key keeps the last value, so the
        // response is built with no required-field check.
        0 -> _profile = profileAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return GetPublicProfileResponse(
        _profile,
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetPublicProfileResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("profile")
    profileAdapter.toJson(writer, value_.profile)
    writer.endObject()
  }
}
