/*
 * Converts ChannelsRatingsAdvisoryDto to and from JSON, requiring id and terms to be present and
 * non-null while pictogram and rank may be missing. Each property has its own adapter, and terms
 * is parsed as a list of ChannelsRatingsTermsDto. fromJson tells an explicit null, which fails at
 * that key, apart from an absent key, which fails only after the object closes.
 */
package com.dortano.backend.channelguide.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

internal class ChannelsRatingsAdvisoryDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ChannelsRatingsAdvisoryDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "pictogram", "rank", "terms")

  private val idAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "id")

  private val pictogramAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "pictogram")

  /**
   * The boxed Integer type lets this adapter return null, which the nullable rank needs.
   */
  private val rankAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaObjectType, emptySet(),
      "rank")

  /**
   * MutableList::class.java is java.util.List, so terms is read as a JSON array of term objects,
   * and an empty array passes as a non-null empty list.
   */
  private val termsAdapter: JsonAdapter<List<ChannelsRatingsTermsDto>> =
      moshi.adapter<List<ChannelsRatingsTermsDto>>(Types.newParameterizedType(MutableList::class.java,
      ChannelsRatingsTermsDto::class.java), emptySet(), "terms")

  /**
   * 48 is the label's exact length: 21 for the prefix, 26 for the type name and 1 for the
   * parenthesis.
   */
  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("ChannelsRatingsAdvisoryDto").append(')')
  }

  public override fun fromJson(reader: JsonReader): ChannelsRatingsAdvisoryDto {
    var id: String? = null
    var pictogram: String? = null
    var rank: Int? = null
    var terms: List<ChannelsRatingsTermsDto>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null, as in {"id": null, "terms": []}, throws unexpectedNull here even
        // though terms is valid.
        0 -> id = idAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("id", "id", reader)
        1 -> pictogram = pictogramAdapter.fromJson(reader)
        2 -> rank = rankAdapter.fromJson(reader)
        3 -> terms = termsAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("terms", "terms", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This runs only after the whole object is consumed, so input with a required key missing,
    // such as {"terms": []}, fails here through missingProperty for id.
    return ChannelsRatingsAdvisoryDto(
        id = id ?: throw MoshiUtil.missingProperty("id", "id", reader),
        pictogram = pictogram,
        rank = rank,
        terms = terms ?: throw MoshiUtil.missingProperty("terms", "terms", reader),
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ChannelsRatingsAdvisoryDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("pictogram")
    pictogramAdapter.toJson(writer, value_.pictogram)
    writer.name("rank")
    rankAdapter.toJson(writer, value_.rank)
    writer.name("terms")
    termsAdapter.toJson(writer, value_.terms)
    writer.endObject()
  }
}
