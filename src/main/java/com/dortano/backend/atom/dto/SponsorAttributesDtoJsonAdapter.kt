/*
 * Converts SponsorAttributesDto to and from a JSON object with Moshi, using eight named keys.
 * fromJson reads the object once, matching each key against options by index and keeping the
 * decoded value in a local variable, then builds the DTO from those locals. toJson writes all
 * eight keys in one fixed order. The five string keys share one adapter, while the Instant, the
 * image list and the availability types each get their own adapter, looked up once in the
 * constructor.
 */
package com.dortano.backend.atom.dto

import com.dortano.core.moshi.adapters.InstantEpochMillis
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.time.Instant

public class SponsorAttributesDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<SponsorAttributesDto>() {
  /**
   * The key order here is the contract with fromJson: selectName returns the index of the matched
   * key, so index 5 must stay assetSponsorImages, and so on; a new key needs both an entry here
   * and a matching branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("campaignTrackingId",
      "createdDate", "name", "pixelFreeWheelUrl", "pixelThirdpartyUrl", "assetSponsorImages",
      "title", "availabilityTypes")

  /**
   * This one nullable String adapter serves campaignTrackingId, name, both pixel URLs and title.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "campaignTrackingId")

  private val instantAdapter: JsonAdapter<Instant> = moshi.adapter(Instant::class.java,
      setOf(InstantEpochMillis()), "createdDate")

  private val imageListAdapter: JsonAdapter<List<ImageDto>?> = moshi.adapter(Types.newParameterizedType(List::class.java, ImageDto::class.java), emptySet(),
      "assetSponsorImages")

  private val availabilityTypesAdapter: JsonAdapter<SponsorAttributesDto.AvailabilityTypes?> = moshi.adapter(SponsorAttributesDto.AvailabilityTypes::class.java,
      emptySet(), "availabilityTypes")

  /**
   * The capacity of 42 is the exact length of the result: 21 characters for the prefix, 20 for the
   * type name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("SponsorAttributesDto").append(')')
    }

  override fun fromJson(reader: JsonReader): SponsorAttributesDto {
    var campaignTrackingId: String? = null
    var createdDate: Instant? = null
    var name: String? = null
    var pixelFreeWheelUrl: String? = null
    var pixelThirdpartyUrl: String? = null
    var assetSponsorImages: List<ImageDto>? = null
    var title: String? = null
    var availabilityTypes: SponsorAttributesDto.AvailabilityTypes? = null

    reader.beginObject()
    // Keys may arrive in any order, a repeated key overwrites the earlier value, and a key that
    // never appears leaves its local null.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> campaignTrackingId = stringAdapter.fromJson(reader)

        1 -> createdDate = instantAdapter.fromJson(reader)

        2 -> name = stringAdapter.fromJson(reader)

        3 -> pixelFreeWheelUrl = stringAdapter.fromJson(reader)

        4 -> pixelThirdpartyUrl = stringAdapter.fromJson(reader)

        5 -> assetSponsorImages = imageListAdapter.fromJson(reader)

        6 -> title = stringAdapter.fromJson(reader)

        7 -> availabilityTypes = availabilityTypesAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The JSON key pixelThirdpartyUrl (lowercase p) feeds the property pixelThirdPartyUrl, and
    // toJson maps it back, so the key must keep this spelling to read and write the same JSON.
    return SponsorAttributesDto(
        campaignTrackingId = campaignTrackingId,
        createdDate = createdDate,
        name = name,
        pixelFreeWheelUrl = pixelFreeWheelUrl,
        pixelThirdPartyUrl = pixelThirdpartyUrl,
        assetSponsorImages = assetSponsorImages,
        title = title,
        availabilityTypes = availabilityTypes
    )
  }

  override fun toJson(writer: JsonWriter, value_: SponsorAttributesDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("campaignTrackingId")
    stringAdapter.toJson(writer, value_.campaignTrackingId)
    writer.name("createdDate")
    instantAdapter.toJson(writer, value_.createdDate)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("pixelFreeWheelUrl")
    stringAdapter.toJson(writer, value_.pixelFreeWheelUrl)
    writer.name("pixelThirdpartyUrl")
    stringAdapter.toJson(writer, value_.pixelThirdPartyUrl)
    writer.name("assetSponsorImages")
    imageListAdapter.toJson(writer, value_.assetSponsorImages)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("availabilityTypes")
    availabilityTypesAdapter.toJson(writer, value_.availabilityTypes)
    writer.endObject()
  }
}
