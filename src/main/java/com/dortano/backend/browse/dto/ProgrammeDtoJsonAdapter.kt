/*
 * Converts ProgrammeDto to and from JSON as a Moshi JsonAdapter. The constructor looks up one
 * delegate adapter per value type once, and every fromJson and toJson call reuses them. fromJson
 * walks a JSON object key by key and matches each name against the options table. It keeps each
 * value in a local, then checks the four required properties (id, type, images, providerVariantId)
 * and builds the DTO. toJson writes every property back under the same JSON names, in the same
 * order as the options table.
 */
package com.dortano.backend.browse.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

@Suppress("DEPRECATION", "UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
internal class ProgrammeDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ProgrammeDto>() {
    /**
     * Names are matched by position: selectName returns the index in this list, and the numbered
     * branches in fromJson depend on this exact order. Inserting or moving a name without
     * renumbering those branches would route values into the wrong property. The JSON name "id"
     * fills the property atomId.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "title",
            "slug", "classification", "genreList", "sectionNavigation", "images", "ottCertificate",
            "synopsisShort", "synopsisLong", "channel", "duration", "formats", "programmeUuid",
            "seriesUuid", "providerVariantId", "placementTags", "contentSegments",
            "privacyRestrictions", "advisory", "ageRating", "badging", "isKidsContent", "runtime",
            "alternativeDate", "providerId", "year", "fanCriticRatings", "trailers", "upcoming",
            "assetCampaign", "boundId", "unboundId", "facts")

    /**
     * Reads the strings that must not be null (id, type and providerVariantId), where a null
     * result is turned into an unexpectedNull error; the last argument only labels the lookup in
     * Moshi's error messages.
     */
    private val atomIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "atomId")

    /**
     * Shared by every optional string property, so its null result is stored as is; its label is
     * "title" even when it reads other keys.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "title")

    /**
     * Each list adapter decodes a JSON array into a List of the element type, delegating every
     * element to that type's own adapter from the same Moshi instance.
     */
    private val listOfGenreListDtoAdapter: JsonAdapter<List<GenreListDto>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, GenreListDto::class.java),
            emptySet(), "genreList")

    private val listOfImageDtoAdapter: JsonAdapter<List<ImageDto>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ImageDto::class.java),
            emptySet(), "images")

    private val channelDtoAdapter: JsonAdapter<ChannelDto> = moshi.adapter(ChannelDto::class.java,
            emptySet(), "channel")

    private val durationDtoAdapter: JsonAdapter<DurationDto> = moshi.adapter(DurationDto::class.java,
            emptySet(), "duration")

    private val formatsDtoAdapter: JsonAdapter<FormatsDto> = moshi.adapter(FormatsDto::class.java,
            emptySet(), "formats")

    private val listOfPlacementTagsDtoAdapter: JsonAdapter<List<PlacementTagsDto>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, PlacementTagsDto::class.java),
            emptySet(), "placementTags")

    /**
     * One instance serves both contentSegments and privacyRestrictions.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "contentSegments")

    private val listOfAdvisoryDtoAdapter: JsonAdapter<List<AdvisoryDto>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, AdvisoryDto::class.java),
            emptySet(), "advisory")

    private val ageRatingDtoAdapter: JsonAdapter<AgeRatingDto> = moshi.adapter(AgeRatingDto::class.java,
            emptySet(), "ageRating")

    private val badgingDtoAdapter: JsonAdapter<BadgingDto> = moshi.adapter(BadgingDto::class.java,
            emptySet(), "badging")

    /**
     * javaObjectType asks for the boxed Boolean, so a JSON null can come back as null; this one
     * adapter reads both isKidsContent and upcoming.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "isKidsContent")

    private val listOfAlternativeDateDtoAdapter: JsonAdapter<List<AlternativeDateDto>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, AlternativeDateDto::class.java),
            emptySet(), "alternativeDate")

    /**
     * Boxed Int for the same reason, so a null or absent year stays null.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "year")

    private val listOfFanCriticRatingDtoAdapter: JsonAdapter<List<FanCriticRatingDto>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, FanCriticRatingDto::class.java),
            emptySet(), "fanCriticRatings")

    private val listOfShortFormDtoAdapter: JsonAdapter<List<ShortFormDto>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ShortFormDto::class.java),
            emptySet(), "trailers")

    private val assetSponsorDtoAdapter: JsonAdapter<AssetSponsorDto> =
            moshi.adapter(AssetSponsorDto::class.java, emptySet(), "assetCampaign")

    private val listOfFactsDtoAdapter: JsonAdapter<List<FactsDto>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, FactsDto::class.java),
            emptySet(), "facts")

    /**
     * The capacity 34 is the exact length of the result: 21 characters for the prefix, 12 for
     * ProgrammeDto and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("ProgrammeDto").append(')')
    }

    /**
     * Reads exactly one JSON object and leaves the reader after its closing brace. If a key
     * appears twice, the later value wins, because each branch simply reassigns its local.
     */
    override fun fromJson(reader: JsonReader): ProgrammeDto {
        // Every local starts as null, meaning the key has not been seen; for optional properties
        // an explicit JSON null ends in the same state, so the two cases cannot be told apart
        // afterwards.
        var id: String? = null
        var type: String? = null
        var title: String? = null
        var slug: String? = null
        var classification: String? = null
        var genreList: List<GenreListDto>? = null
        var sectionNavigation: String? = null
        var images: List<ImageDto>? = null
        var ottCertificate: String? = null
        var synopsisShort: String? = null
        var synopsisLong: String? = null
        var channel: ChannelDto? = null
        var duration: DurationDto? = null
        var formats: FormatsDto? = null
        var programmeUuid: String? = null
        var seriesUuid: String? = null
        var providerVariantId: String? = null
        var placementTags: List<PlacementTagsDto>? = null
        var contentSegments: List<String>? = null
        var privacyRestrictions: List<String>? = null
        var advisory: List<AdvisoryDto>? = null
        var ageRating: AgeRatingDto? = null
        var badging: BadgingDto? = null
        var isKidsContent: Boolean? = null
        var runtime: String? = null
        var alternativeDate: List<AlternativeDateDto>? = null
        var providerId: String? = null
        var year: Int? = null
        var fanCriticRatings: List<FanCriticRatingDto>? = null
        var trailers: List<ShortFormDto>? = null
        var upcoming: Boolean? = null
        var assetCampaign: AssetSponsorDto? = null
        var boundId: String? = null
        var unboundId: String? = null
        var facts: List<FactsDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName consumes the name when it matches an option and returns its index; on -1
            // the name is still pending, which is why the unknown branch must skip the name before
            // the value.
            when (reader.selectName(options)) {
                // A present id holding JSON null fails at once with unexpectedNull, which reports
                // the property atomId, the JSON name id and the reader's path; an absent id is
                // caught later when the object is built.
                0 -> id = atomIdAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("atomId",
                        "id", reader)
                1 -> type = atomIdAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("type",
                        "type", reader)
                // Optional: a JSON null and an absent key both leave title null.
                2 -> title = stringAdapter.fromJson(reader)
                3 -> slug = stringAdapter.fromJson(reader)
                4 -> classification = stringAdapter.fromJson(reader)
                5 -> genreList = listOfGenreListDtoAdapter.fromJson(reader)
                6 -> sectionNavigation = stringAdapter.fromJson(reader)
                // images is required and must not be null, but an empty array is accepted and
                // yields an empty list.
                7 -> images = listOfImageDtoAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("images",
                        "images", reader)
                8 -> ottCertificate = stringAdapter.fromJson(reader)
                9 -> synopsisShort = stringAdapter.fromJson(reader)
                10 -> synopsisLong = stringAdapter.fromJson(reader)
                11 -> channel = channelDtoAdapter.fromJson(reader)
                12 -> duration = durationDtoAdapter.fromJson(reader)
                13 -> formats = formatsDtoAdapter.fromJson(reader)
                14 -> programmeUuid = stringAdapter.fromJson(reader)
                15 -> seriesUuid = stringAdapter.fromJson(reader)
                // Same required handling as id: a null fails here, and absence fails at
                // construction.
                16 -> providerVariantId = atomIdAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("providerVariantId", "providerVariantId", reader)
                17 -> placementTags = listOfPlacementTagsDtoAdapter.fromJson(reader)
                18 -> contentSegments = listOfStringAdapter.fromJson(reader)
                19 -> privacyRestrictions = listOfStringAdapter.fromJson(reader)
                20 -> advisory = listOfAdvisoryDtoAdapter.fromJson(reader)
                21 -> ageRating = ageRatingDtoAdapter.fromJson(reader)
                22 -> badging = badgingDtoAdapter.fromJson(reader)
                23 -> isKidsContent = booleanAdapter.fromJson(reader)
                24 -> runtime = stringAdapter.fromJson(reader)
                25 -> alternativeDate = listOfAlternativeDateDtoAdapter.fromJson(reader)
                26 -> providerId = stringAdapter.fromJson(reader)
                27 -> year = intAdapter.fromJson(reader)
                28 -> fanCriticRatings = listOfFanCriticRatingDtoAdapter.fromJson(reader)
                29 -> trailers = listOfShortFormDtoAdapter.fromJson(reader)
                30 -> upcoming = booleanAdapter.fromJson(reader)
                31 -> assetCampaign = assetSponsorDtoAdapter.fromJson(reader)
                32 -> boundId = stringAdapter.fromJson(reader)
                33 -> unboundId = stringAdapter.fromJson(reader)
                34 -> facts = listOfFactsDtoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, nested objects and arrays included, so
                    // unknown keys of any shape are ignored rather than causing a failure.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, so the reader is positioned for whatever follows this object
        // in an enclosing array or object.
        reader.endObject()
        // Required properties are checked in argument order, so when several are absent the error
        // names the first missing one of id, type, images and providerVariantId; for example, an
        // object holding only images and providerVariantId fails on atomId.
        return ProgrammeDto(
                atomId = id ?: throw MoshiUtil.missingProperty("atomId", "id", reader),
                type = type ?: throw MoshiUtil.missingProperty("type", "type", reader),
                title = title,
                slug = slug,
                classification = classification,
                genreList = genreList,
                sectionNavigation = sectionNavigation,
                images = images ?: throw MoshiUtil.missingProperty("images", "images", reader),
                ottCertificate = ottCertificate,
                synopsisShort = synopsisShort,
                synopsisLong = synopsisLong,
                channel = channel,
                duration = duration,
                formats = formats,
                programmeUuid = programmeUuid,
                seriesUuid = seriesUuid,
                providerVariantId = providerVariantId ?: throw MoshiUtil.missingProperty("providerVariantId", "providerVariantId", reader),
                placementTags = placementTags,
                contentSegments = contentSegments,
                privacyRestrictions = privacyRestrictions,
                advisory = advisory,
                ageRating = ageRating,
                badging = badging,
                isKidsContent = isKidsContent,
                runtime = runtime,
                alternativeDate = alternativeDate,
                providerId = providerId,
                year = year,
                fanCriticRatings = fanCriticRatings,
                trailers = trailers,
                upcoming = upcoming,
                assetCampaign = assetCampaign,
                boundId = boundId,
                unboundId = unboundId,
                facts = facts
        )
    }

    /**
     * A null ProgrammeDto at top level is rejected; a caller that may hold null must wrap this
     * adapter with nullSafe(), which writes JSON null instead.
     */
    override fun toJson(writer: JsonWriter, value_: ProgrammeDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written in the options order, nullable ones included, and each null is
        // handed to its delegate adapter. Whether a null name-value pair then appears in the
        // output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        // The property atomId goes back out under the JSON name id, mirroring index 0 in fromJson.
        atomIdAdapter.toJson(writer, value_.atomId)
        writer.name("type")
        atomIdAdapter.toJson(writer, value_.type)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("slug")
        stringAdapter.toJson(writer, value_.slug)
        writer.name("classification")
        stringAdapter.toJson(writer, value_.classification)
        writer.name("genreList")
        listOfGenreListDtoAdapter.toJson(writer, value_.genreList)
        writer.name("sectionNavigation")
        stringAdapter.toJson(writer, value_.sectionNavigation)
        writer.name("images")
        listOfImageDtoAdapter.toJson(writer, value_.images)
        writer.name("ottCertificate")
        stringAdapter.toJson(writer, value_.ottCertificate)
        writer.name("synopsisShort")
        stringAdapter.toJson(writer, value_.synopsisShort)
        writer.name("synopsisLong")
        stringAdapter.toJson(writer, value_.synopsisLong)
        writer.name("channel")
        channelDtoAdapter.toJson(writer, value_.channel)
        writer.name("duration")
        durationDtoAdapter.toJson(writer, value_.duration)
        writer.name("formats")
        formatsDtoAdapter.toJson(writer, value_.formats)
        writer.name("programmeUuid")
        stringAdapter.toJson(writer, value_.programmeUuid)
        writer.name("seriesUuid")
        stringAdapter.toJson(writer, value_.seriesUuid)
        writer.name("providerVariantId")
        atomIdAdapter.toJson(writer, value_.providerVariantId)
        writer.name("placementTags")
        listOfPlacementTagsDtoAdapter.toJson(writer, value_.placementTags)
        writer.name("contentSegments")
        listOfStringAdapter.toJson(writer, value_.contentSegments)
        writer.name("privacyRestrictions")
        listOfStringAdapter.toJson(writer, value_.privacyRestrictions)
        writer.name("advisory")
        listOfAdvisoryDtoAdapter.toJson(writer, value_.advisory)
        writer.name("ageRating")
        ageRatingDtoAdapter.toJson(writer, value_.ageRating)
        writer.name("badging")
        badgingDtoAdapter.toJson(writer, value_.badging)
        writer.name("isKidsContent")
        booleanAdapter.toJson(writer, value_.isKidsContent)
        writer.name("runtime")
        stringAdapter.toJson(writer, value_.runtime)
        writer.name("alternativeDate")
        listOfAlternativeDateDtoAdapter.toJson(writer, value_.alternativeDate)
        writer.name("providerId")
        stringAdapter.toJson(writer, value_.providerId)
        writer.name("year")
        intAdapter.toJson(writer, value_.year)
        writer.name("fanCriticRatings")
        listOfFanCriticRatingDtoAdapter.toJson(writer, value_.fanCriticRatings)
        writer.name("trailers")
        listOfShortFormDtoAdapter.toJson(writer, value_.trailers)
        writer.name("upcoming")
        booleanAdapter.toJson(writer, value_.upcoming)
        writer.name("assetCampaign")
        assetSponsorDtoAdapter.toJson(writer, value_.assetCampaign)
        writer.name("boundId")
        stringAdapter.toJson(writer, value_.boundId)
        writer.name("unboundId")
        stringAdapter.toJson(writer, value_.unboundId)
        writer.name("facts")
        listOfFactsDtoAdapter.toJson(writer, value_.facts)
        writer.endObject()
    }
}
