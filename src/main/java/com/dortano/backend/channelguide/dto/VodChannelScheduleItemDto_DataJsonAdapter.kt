/*
 * Converts schedule item data between JSON objects and VodChannelScheduleItemDto.Data through
 * Moshi. The constructor looks up one delegate adapter for each distinct field type, and several
 * text, number and list fields share a delegate. fromJson reads the object key by key and matches
 * each name against the options table by index. It keeps each value in a local, then builds Data,
 * refusing a missing or null type, advisory, contentId, contentSegments or genreList. toJson
 * writes all 23 properties in the same order as the options table, passing nested values to
 * whatever adapters Moshi supplied for their types.
 */
package com.dortano.backend.channelguide.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import com.dortano.backend.sections.dto.AiringType
import com.selnelix.domain.common.ContentType

/**
 * The Moshi instance is used only while the fields are initialised and is not stored, so every
 * delegate lookup happens once, when the adapter is constructed.
 */
internal class VodChannelScheduleItemDto_DataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VodChannelScheduleItemDto.Data>() {
    /**
     * Position in this table is the index selectName returns, and the when branches in fromJson
     * depend on it: "type" is 0, "contentId" is 12, "captioned" is 22, and any other name gives
     * -1. Inserting or reordering a name shifts every later index, so the branches must be
     * renumbered with it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "title",
        "description",
        "advisory",
        "airingType",
        "ageRating",
        "seasonNumber",
        "episodeNumber",
        "images",
        "placementImages",
        "privacyRestrictions",
        "programmeImageUrlTemplate",
        "contentId",
        "providerVariantId",
        "providerSeriesId",
        "seriesName",
        "channel",
        "contentSegments",
        "genreList",
        "programmeUuid",
        "seriesId",
        "seriesUuid",
        "captioned"
    )

    /**
     * The third argument to each lookup is a field label for Moshi's error messages; the JSON key
     * itself comes from options and the writer.name calls.
     */
    private val typeAdapter: JsonAdapter<ContentType> = moshi.adapter<ContentType?>(ContentType::class.java, emptySet(), "type")
    /**
     * This String adapter also serves description, programmeImageUrlTemplate, providerVariantId,
     * providerSeriesId, seriesName, programmeUuid, seriesId and seriesUuid, in both directions.
     */
    private val titleAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")
    /**
     * Types.newParameterizedType builds the List<ChannelsRatingsAdvisoryDto> type so Moshi can
     * choose a list adapter with the right element adapter; a raw List class would lose the
     * element type.
     */
    private val advisoryAdapter: JsonAdapter<List<ChannelsRatingsAdvisoryDto>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ChannelsRatingsAdvisoryDto::class.java),
        emptySet(),
        "advisory"
    )
    private val airingTypeAdapter: JsonAdapter<AiringType?> = moshi.adapter<AiringType?>(AiringType::class.java, emptySet(), "airingType")
    private val ageRatingAdapter: JsonAdapter<ChannelScheduleItemDto.AgeRating?> = moshi.adapter(ChannelScheduleItemDto.AgeRating::class.java, emptySet(), "ageRating")
    /**
     * javaObjectType asks for a boxed Integer rather than a primitive int, so a JSON null can be
     * read and written; episodeNumber shares this adapter.
     */
    private val seasonNumberAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "seasonNumber")
    private val imagesAdapter: JsonAdapter<VodChannelScheduleItemDto.Data.Images?> = moshi.adapter<VodChannelScheduleItemDto.Data.Images?>(VodChannelScheduleItemDto.Data.Images::class.java, emptySet(), "images")
    private val placementImagesAdapter: JsonAdapter<List<ImageDto>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ImageDto::class.java),
        emptySet(),
        "placementImages"
    )
    private val privacyRestrictionsAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "privacyRestrictions"
    )
    private val contentIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "contentId")
    private val channelAdapter: JsonAdapter<VodChannelScheduleItemDto.Data.Channel> = moshi.adapter<VodChannelScheduleItemDto.Data.Channel?>(VodChannelScheduleItemDto.Data.Channel::class.java, emptySet(), "channel")
    /**
     * Resolves the same List<String> type as privacyRestrictionsAdapter; the two differ only in
     * fromJson, which rejects a null or absent contentSegments but accepts both for
     * privacyRestrictions.
     */
    private val contentSegmentsAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "contentSegments"
    )
    private val genreListAdapter: JsonAdapter<List<VodChannelScheduleItemDto.Data.Genre>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, VodChannelScheduleItemDto.Data.Genre::class.java),
        emptySet(),
        "genreList"
    )
    /**
     * Boxed Boolean, like seasonNumberAdapter, so captioned can stay null.
     */
    private val captionedAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "captioned")

    /**
     * The integers in the when below are options indices.
     */
    @Suppress("MagicNumber")
    override fun fromJson(reader: JsonReader): VodChannelScheduleItemDto.Data = reader.run {
        beginObject()
        // A null local means the key has not been seen yet; for optional fields an absent key and
        // an explicit JSON null end up the same.
        var type: ContentType? = null
        var title: String? = null
        var description: String? = null
        var advisory: List<ChannelsRatingsAdvisoryDto>? = null
        var airingType: AiringType? = null
        var ageRating: ChannelScheduleItemDto.AgeRating? = null
        var seasonNumber: Int? = null
        var episodeNumber: Int? = null
        var images: VodChannelScheduleItemDto.Data.Images? = null
        var placementImages: List<ImageDto>? = null
        var privacyRestrictions: List<String>? = null
        var programmeImageUrlTemplate: String? = null
        var contentId: String? = null
        var providerVariantId: String? = null
        var providerSeriesId: String? = null
        var seriesName: String? = null
        var channel: VodChannelScheduleItemDto.Data.Channel? = null
        var contentSegments: List<String>? = null
        var genreList: List<VodChannelScheduleItemDto.Data.Genre>? = null
        var programmeUuid: String? = null
        var seriesId: String? = null
        var seriesUuid: String? = null
        var captioned: Boolean? = null
        // If a key appears twice, the later value overwrites the earlier one, since each branch
        // simply reassigns its local.
        while (hasNext()) {
            when (selectName(options)) {
                // An explicit "type": null fails here at once with unexpectedNull, while an object
                // with no "type" key at all gets through the loop and fails later with
                // missingProperty.
                0 -> type = typeAdapter.fromJson(this)
                    ?: throw MoshiUtil.unexpectedNull(
                        "type",
                        "type",
                        this
                    )
                1 -> title = titleAdapter.fromJson(this)
                2 -> description = titleAdapter.fromJson(this)
                3 -> advisory = advisoryAdapter.fromJson(this)
                    ?: throw MoshiUtil.unexpectedNull(
                        "advisory",
                        "advisory",
                        this
                    )
                4 -> airingType = airingTypeAdapter.fromJson(this)
                5 -> ageRating = ageRatingAdapter.fromJson(this)
                6 -> seasonNumber = seasonNumberAdapter.fromJson(this)
                7 -> episodeNumber = seasonNumberAdapter.fromJson(this)
                8 -> images = imagesAdapter.fromJson(this)
                9 -> placementImages = placementImagesAdapter.fromJson(this)
                10 -> privacyRestrictions = privacyRestrictionsAdapter.fromJson(this)
                11 -> programmeImageUrlTemplate = titleAdapter.fromJson(this)
                12 -> contentId = contentIdAdapter.fromJson(this)
                    ?: throw MoshiUtil.unexpectedNull(
                        "contentId",
                        "contentId",
                        this
                    )
                13 -> providerVariantId = titleAdapter.fromJson(this)
                14 -> providerSeriesId = titleAdapter.fromJson(this)
                15 -> seriesName = titleAdapter.fromJson(this)
                16 -> channel = channelAdapter.fromJson(this)
                17 -> contentSegments = contentSegmentsAdapter.fromJson(this)
                    ?: throw MoshiUtil.unexpectedNull(
                        "contentSegments",
                        "contentSegments",
                        this
                    )
                18 -> genreList = genreListAdapter.fromJson(this)
                    ?: throw MoshiUtil.unexpectedNull(
                        "genreList",
                        "genreList",
                        this
                    )
                19 -> programmeUuid = titleAdapter.fromJson(this)
                20 -> seriesId = titleAdapter.fromJson(this)
                21 -> seriesUuid = titleAdapter.fromJson(this)
                22 -> captioned = captionedAdapter.fromJson(this)
                -1 -> {
                    // selectName returned -1 without consuming the name, so skipName drops it and
                    // skipValue discards its whole value, whether a scalar or a nested object or
                    // array; unknown keys therefore never fail the read.
                    skipName()
                    skipValue()
                }
            }
        }
        // endObject consumes the closing brace, leaving the reader positioned after this object
        // for whatever reads next.
        endObject()
        // Required fields are checked only here, after the whole object has been read. For
        // example, an object carrying type, advisory, contentId and contentSegments but no
        // genreList key passes the loop and then throws missingProperty for genreList.
        return VodChannelScheduleItemDto.Data(
            type = type ?: throw MoshiUtil.missingProperty("type", "type", this),
            title = title,
            description = description,
            advisory = advisory ?: throw MoshiUtil.missingProperty("advisory", "advisory", this),
            airingType = airingType,
            ageRating = ageRating,
            seasonNumber = seasonNumber,
            episodeNumber = episodeNumber,
            images = images,
            placementImages = placementImages,
            privacyRestrictions = privacyRestrictions,
            programmeImageUrlTemplate = programmeImageUrlTemplate,
            contentId = contentId ?: throw MoshiUtil.missingProperty("contentId", "contentId", this),
            providerVariantId = providerVariantId,
            providerSeriesId = providerSeriesId,
            seriesName = seriesName,
            channel = channel,
            contentSegments = contentSegments ?: throw MoshiUtil.missingProperty("contentSegments", "contentSegments", this),
            genreList = genreList ?: throw MoshiUtil.missingProperty("genreList", "genreList", this),
            programmeUuid = programmeUuid,
            seriesId = seriesId,
            seriesUuid = seriesUuid,
            captioned = captioned,
        )
    }

    /**
     * Every key is written on every call, nulls included; whether a null pair actually appears in
     * the output depends on the writer's serializeNulls setting, which drops such pairs when it is
     * off.
     */
    override fun toJson(writer: JsonWriter, value_: VodChannelScheduleItemDto.Data?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Key order follows the options table, so a read followed by a write emits the known keys
        // in that order and drops any unknown ones.
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("title")
        titleAdapter.toJson(writer, value_.title)
        writer.name("description")
        titleAdapter.toJson(writer, value_.description)
        writer.name("advisory")
        advisoryAdapter.toJson(writer, value_.advisory)
        writer.name("airingType")
        airingTypeAdapter.toJson(writer, value_.airingType)
        writer.name("ageRating")
        ageRatingAdapter.toJson(writer, value_.ageRating)
        writer.name("seasonNumber")
        seasonNumberAdapter.toJson(writer, value_.seasonNumber)
        writer.name("episodeNumber")
        seasonNumberAdapter.toJson(writer, value_.episodeNumber)
        writer.name("images")
        imagesAdapter.toJson(writer, value_.images)
        writer.name("placementImages")
        placementImagesAdapter.toJson(writer, value_.placementImages)
        writer.name("privacyRestrictions")
        privacyRestrictionsAdapter.toJson(writer, value_.privacyRestrictions)
        writer.name("programmeImageUrlTemplate")
        titleAdapter.toJson(writer, value_.programmeImageUrlTemplate)
        writer.name("contentId")
        contentIdAdapter.toJson(writer, value_.contentId)
        writer.name("providerVariantId")
        titleAdapter.toJson(writer, value_.providerVariantId)
        writer.name("providerSeriesId")
        titleAdapter.toJson(writer, value_.providerSeriesId)
        writer.name("seriesName")
        titleAdapter.toJson(writer, value_.seriesName)
        writer.name("channel")
        channelAdapter.toJson(writer, value_.channel)
        writer.name("contentSegments")
        contentSegmentsAdapter.toJson(writer, value_.contentSegments)
        writer.name("genreList")
        genreListAdapter.toJson(writer, value_.genreList)
        writer.name("programmeUuid")
        titleAdapter.toJson(writer, value_.programmeUuid)
        writer.name("seriesId")
        titleAdapter.toJson(writer, value_.seriesId)
        writer.name("seriesUuid")
        titleAdapter.toJson(writer, value_.seriesUuid)
        writer.name("captioned")
        captionedAdapter.toJson(writer, value_.captioned)
        writer.endObject()
    }

    /**
     * 52 is only the builder's starting capacity; the returned label is the same for every
     * instance.
     */
    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("VodChannelScheduleItemDto.Data").append(')')
    }
}
