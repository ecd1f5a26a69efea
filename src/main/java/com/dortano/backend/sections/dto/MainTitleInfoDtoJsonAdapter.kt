/*
 * Reads and writes MainTitleInfoDto as JSON. fromJson collects each key into a local variable and
 * records in a bit mask which defaulted parameters were supplied. It then calls either the primary
 * constructor or Kotlin's synthetic defaults constructor. toJson writes all nine keys in a fixed
 * order. Nested adapters are taken from the Moshi instance passed in when this adapter is built.
 */
package com.dortano.backend.sections.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class MainTitleInfoDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MainTitleInfoDto>() {

  /**
   * Order matters: selectName returns a key's position in this list, and the when branches in
   * fromJson are keyed to those indices.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("contentSegments", "formats",
      "linkedEpisodes", "nodeId", "programmeUuid", "providerSeriesId", "providerVariantId",
      "seriesUuid", "type")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "contentSegments")

  private val mainTitleInfoFormatsDtoAdapter: JsonAdapter<MainTitleInfoFormatsDto?> =
      moshi.adapter(MainTitleInfoFormatsDto::class.java, emptySet(), "formats")

  private val listOfMainTitleInfoLinkedEpisodesDtoAdapter:
      JsonAdapter<List<MainTitleInfoLinkedEpisodesDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      MainTitleInfoLinkedEpisodesDto::class.java), emptySet(), "linkedEpisodes")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "nodeId")

  @Volatile
  private var constructorRef: Constructor<MainTitleInfoDto>? = null

  override fun fromJson(reader: JsonReader): MainTitleInfoDto {
    var contentSegments: List<String>? = null
    var formats: MainTitleInfoFormatsDto? = null
    var linkedEpisodes: List<MainTitleInfoLinkedEpisodesDto>? = null
    var nodeId: String? = null
    var programmeUuid: String? = null
    var providerSeriesId: String? = null
    var providerVariantId: String? = null
    var seriesUuid: String? = null
    var type: String? = null
    // Every bit starts set, meaning "use the default". Reading contentSegments clears bit 0 and
    // reading linkedEpisodes clears bit 2, matching their parameter positions.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null fails here rather than falling back to the empty-list default,
          // because only an absent key keeps its bit set.
          contentSegments = listOfStringAdapter.fromJson(reader)
              ?: throw MoshiUtil.unexpectedNull("contentSegments", "contentSegments", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        // formats clears no bit because it has no default; a missing key is caught after the loop
        // by missingProperty.
        1 -> formats = mainTitleInfoFormatsDtoAdapter.fromJson(reader)
              ?: throw MoshiUtil.unexpectedNull("formats", "formats", reader)
        2 -> {
          linkedEpisodes = listOfMainTitleInfoLinkedEpisodesDtoAdapter.fromJson(reader)
              ?: throw MoshiUtil.unexpectedNull("linkedEpisodes", "linkedEpisodes", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> nodeId = nullableStringAdapter.fromJson(reader)
        4 -> programmeUuid = nullableStringAdapter.fromJson(reader)
        5 -> providerSeriesId = nullableStringAdapter.fromJson(reader)
        6 -> providerVariantId = nullableStringAdapter.fromJson(reader)
        7 -> seriesUuid = nullableStringAdapter.fromJson(reader)
        8 -> type = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffa is every bit set except bits 0 and 2, so this branch runs only when both lists
    // were read.
    if (mask0 == 0xfffffffa.toInt()) {
      // All parameters with default values are present.
      return MainTitleInfoDto(
          contentSegments = contentSegments!!,
          formats = formats ?: throw MoshiUtil.missingProperty("formats", "formats", reader),
          linkedEpisodes = linkedEpisodes!!,
          nodeId = nodeId,
          programmeUuid = programmeUuid,
          providerSeriesId = providerSeriesId,
          providerVariantId = providerVariantId,
          seriesUuid = seriesUuid,
          type = type
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<MainTitleInfoDto> = this.constructorRef ?: MainTitleInfoDto::class.java.getDeclaredConstructor(List::class.java,
          MainTitleInfoFormatsDto::class.java, List::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType,
          MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask and a null marker follow the nine values. For example, with only contentSegments
      // present the mask is 0xfffffffe, so bit 2 is still set and Kotlin substitutes emptyList()
      // for linkedEpisodes.
      return localConstructor.newInstance(
          contentSegments,
          formats ?: throw MoshiUtil.missingProperty("formats", "formats", reader),
          linkedEpisodes,
          nodeId,
          programmeUuid,
          providerSeriesId,
          providerVariantId,
          seriesUuid,
          type,
          mask0,
          null
      )
    }
  }

  /**
   * Passes every property, null ones included, to its adapter in the same order as options.
   */
  override fun toJson(writer: JsonWriter, value_: MainTitleInfoDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("contentSegments")
    listOfStringAdapter.toJson(writer, value_.contentSegments)
    writer.name("formats")
    mainTitleInfoFormatsDtoAdapter.toJson(writer, value_.formats)
    writer.name("linkedEpisodes")
    listOfMainTitleInfoLinkedEpisodesDtoAdapter.toJson(writer, value_.linkedEpisodes)
    writer.name("nodeId")
    nullableStringAdapter.toJson(writer, value_.nodeId)
    writer.name("programmeUuid")
    nullableStringAdapter.toJson(writer, value_.programmeUuid)
    writer.name("providerSeriesId")
    nullableStringAdapter.toJson(writer, value_.providerSeriesId)
    writer.name("providerVariantId")
    nullableStringAdapter.toJson(writer, value_.providerVariantId)
    writer.name("seriesUuid")
    nullableStringAdapter.toJson(writer, value_.seriesUuid)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }

  /**
   * Capacity 38 is the result's length: 21 for the prefix, 16 for the class name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("MainTitleInfoDto").append(')')
    }
}
