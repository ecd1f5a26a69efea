/*
 * Converts ProfileDto to and from a JSON object whose keys are all lowercase. fromJson accepts the
 * keys in any order, maps each one through the options table to a per-field adapter, and skips
 * keys it does not know. Every field is nullable, so a missing key leaves that field null and
 * raises no error. toJson writes all five keys in a fixed order and hands each value to the
 * adapter built for its type in the constructor.
 */
package com.dortano.backend.account.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException

@Suppress("NullableBooleanElvis")
internal class ProfileDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ProfileDto>() {

  /**
   * selectName returns the position of the matched name in this list, and fromJson branches on 0
   * to 4. Reordering these names means renumbering those branches to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "id",
    "optoutpreferences",
    "verificationdata",
    "homepagecontentsegment",
    "services"
  )

  private val idAdapter: JsonAdapter<IdDto?> = moshi.adapter(IdDto::class.java, emptySet(), "id")

  private val optOutPreferencesAdapter: JsonAdapter<OptOutPreferencesDto?> =
    moshi.adapter(OptOutPreferencesDto::class.java, emptySet(), "optOutPreferences")

  private val verificationDataAdapter: JsonAdapter<VerificationDataDto?> =
    moshi.adapter(VerificationDataDto::class.java, emptySet(), "verificationData")

  private val homepageContentSegmentAdapter: JsonAdapter<String?> = moshi.adapter(
    String::class.java, emptySet(), "homepageContentSegment"
  )

  /**
   * Decodes a JSON object whose keys stay as strings. Each value is decoded by the adapter that
   * Moshi resolves for ServiceDto.
   */
  private val servicesAdapter: JsonAdapter<Map<String, ServiceDto?>> = moshi.adapter(
    Types.newParameterizedType(
      Map::class.java, String::class.java,
      ServiceDto::class.java
    ), emptySet(), "services"
  )

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): ProfileDto {
    var id: IdDto? = null
    var optOutPreferences: OptOutPreferencesDto? = null
    var verificationData: VerificationDataDto? = null
    var homepageContentSegment: String? = null
    // Nothing is required here. A key that never appears stays null and reaches the ProfileDto
    // constructor as null.
    var services: Map<String, ServiceDto?>?= null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If a key appears twice, the later value overwrites the earlier one.
        0 -> id = idAdapter.fromJson(reader)
        1 -> optOutPreferences = optOutPreferencesAdapter.fromJson(reader)
        2 -> verificationData = verificationDataAdapter.fromJson(reader)
        3 -> homepageContentSegment = homepageContentSegmentAdapter.fromJson(reader)
        4 -> services = servicesAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ProfileDto(
      id,
      optOutPreferences,
      verificationData,
      homepageContentSegment,
      services
    )
  }


  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: ProfileDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Each key name is always written. A null field is passed to its adapter rather than being
    // left out here.
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("optoutpreferences")
    optOutPreferencesAdapter.toJson(writer, value_.optOutPreferences)
    writer.name("verificationdata")
    verificationDataAdapter.toJson(writer, value_.verificationData)
    writer.name("homepagecontentsegment")
    homepageContentSegmentAdapter.toJson(writer, value_.homepageContentSegment)
    writer.name("services")
    servicesAdapter.toJson(writer, value_.services)
    writer.endObject()
  }

  override fun toString(): String {
    return (
        StringBuilder(32).append("GeneratedJsonAdapter(").append("ProfileDto").append(
          ')'
        )
            ).toString()
  }
}
