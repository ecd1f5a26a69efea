/*
 * Converts an EpgDto to and from a JSON object through Moshi. The constructor asks Moshi once for
 * a delegate adapter per field type, and the two conversion methods share those delegates and the
 * options name table. fromJson matches each incoming key to its index in options, keeps the
 * decoded value in a local variable, and builds the EpgDto only after the whole object is read.
 * toJson writes all 27 keys in the same order as options. Whether keys holding null appear in the
 * output depends on the writer's serializeNulls setting.
 */
package com.dortano.backend.browse.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

internal class EpgDtoJsonAdapter(moshi: Moshi) : JsonAdapter<EpgDto>() {
    /**
     * The position of each name in this list is the branch number in fromJson's when, so
     * inserting, removing or reordering a name shifts every later branch. Both places must change
     * together. For example, "images" sits at index 9, so selectName returns 9 and branch 9 reads
     * the images list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "type",
        "boundId",
        "unboundId",
        "title",
        "slug",
        "classification",
        "genreList",
        "sectionNavigation",
        "images",
        "ottCertificate",
        "synopsisShort",
        "synopsisLong",
        "channel",
        "duration",
        "formats",
        "programmeUuid",
        "seriesUuid",
        "contentSegments",
        "advisory",
        "badging",
        "serviceKey",
        "episodeNumber",
        "seasonNumber",
        "displayStartTime",
        "channelType",
        "ageRating"
    )

    /**
     * This non-null String delegate is shared by id and type. A JSON null read through it is
     * turned into an unexpectedNull error in fromJson. The trailing string only labels the lookup
     * for Moshi's error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "atomId"
    )

    /**
     * This delegate is shared by every optional string field, so a JSON null here simply becomes a
     * Kotlin null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "boundId"
    )

    /**
     * Types.newParameterizedType gives Moshi the full List<GenreListDto> type, so each element is
     * decoded as a GenreListDto rather than a raw map.
     */
    private val genreListAdapter: JsonAdapter<List<GenreListDto>?> = moshi.adapter(Types.newParameterizedType(
        List::class.java, GenreListDto::class.java), emptySet(), "genreList" )

    /**
     * The declared type is non-null, but fromJson still checks the result, because a JSON null
     * passed to a delegate can come back as null.
     */
    private val imagesAdapter: JsonAdapter<List<ImageDto>> = moshi.adapter(Types.newParameterizedType(List::class.java, ImageDto::class.java), emptySet(), "images")

    private val channelAdapter: JsonAdapter<ChannelDto?> = moshi.adapter(
        ChannelDto::class.java,
        emptySet(),
        "channel"
    )
    private val durationAdapter: JsonAdapter<DurationDto?> = moshi.adapter(
        DurationDto::class.java,
        emptySet(),
        "duration"
    )

    private val formatsAdapter: JsonAdapter<FormatsDto?> = moshi.adapter(
        FormatsDto::class.java,
        emptySet(),
        "formats"
    )

    private val contentSegmentsAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            String::class.java
        ), emptySet(), "contentSegments"
    )

    private val advisoryAdapter: JsonAdapter<List<AdvisoryDto>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            AdvisoryDto::class.java
        ), emptySet(), "advisory"
    )

    private val badgingAdapter: JsonAdapter<BadgingDto?> = moshi.adapter(
        BadgingDto::class.java,
        emptySet(),
        "badging"
    )

    /**
     * Int::class.javaObjectType asks Moshi for the boxed Integer adapter, so a JSON null becomes
     * Kotlin null instead of failing as a primitive int. episodeNumber and seasonNumber both use
     * it.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "episodeNumber"
    )

    /**
     * This is boxed for the same reason as the Int adapter, so a null displayStartTime is
     * accepted.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType,
        emptySet(),
        "displayStartTime"
    )

    private val ageRatingAdapter: JsonAdapter<AgeRatingDto?> =
        moshi.adapter(AgeRatingDto::class.java, emptySet(), "ageRating")
    /**
     * Values go into nullable locals because keys may arrive in any order or not at all. Required
     * fields are checked only once the object is closed. If a key appears twice, the later value
     * overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): EpgDto {
        var id: String? = null
        var type: String? = null
        var boundId: String? = null
        var unboundId: String? = null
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
        var contentSegments: List<String>? = null
        var advisory: List<AdvisoryDto>? = null
        var badging: BadgingDto? = null
        var serviceKey: String? = null
        var episodeNumber: Int? = null
        var seasonNumber: Int? = null
        var displayStartTime: Long? = null
        var channelType: String? = null
        var ageRating: AgeRatingDto? = null

        // This throws if the next token is not the start of an object.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for any key not in the table.
            when (reader.selectName(options)) {
                // An explicit "id": null fails here with unexpectedNull, while a missing "id" key
                // fails later with missingProperty. The JSON key "id" fills the atomId property.
                0 -> id = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                    "atomId", "id", reader
                )

                1 -> type = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                    "type", "type", reader
                )

                2 -> boundId = nullableStringAdapter.fromJson(reader)
                3 -> unboundId = nullableStringAdapter.fromJson(reader)
                4 -> title = nullableStringAdapter.fromJson(reader)
                5 -> slug = nullableStringAdapter.fromJson(reader)
                6 -> classification = nullableStringAdapter.fromJson(reader)
                7 -> genreList = genreListAdapter.fromJson(reader)
                8 -> sectionNavigation = nullableStringAdapter.fromJson(reader)
                // images is required. An explicit null fails immediately here, just as id and type
                // do.
                9 -> images = imagesAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                    "images", "images", reader
                )
                10 -> ottCertificate = nullableStringAdapter.fromJson(reader)
                11 -> synopsisShort = nullableStringAdapter.fromJson(reader)
                12 -> synopsisLong = nullableStringAdapter.fromJson(reader)
                13 -> channel = channelAdapter.fromJson(reader)
                14 -> duration = durationAdapter.fromJson(reader)
                15 -> formats = formatsAdapter.fromJson(reader)
                16 -> programmeUuid = nullableStringAdapter.fromJson(reader)
                17 -> seriesUuid = nullableStringAdapter.fromJson(reader)
                18 -> contentSegments = contentSegmentsAdapter.fromJson(reader)
                19 -> advisory = advisoryAdapter.fromJson(reader)
                20 -> badging = badgingAdapter.fromJson(reader)
                21 -> serviceKey = nullableStringAdapter.fromJson(reader)
                22 -> episodeNumber = nullableIntAdapter.fromJson(reader)
                23 -> seasonNumber = nullableIntAdapter.fromJson(reader)
                24 -> displayStartTime = nullableLongAdapter.fromJson(reader)
                25 -> channelType = nullableStringAdapter.fromJson(reader)
                26 -> ageRating = ageRatingAdapter.fromJson(reader)
                -1 -> {
                    // For an unknown key, skipName drops the name and skipValue discards its whole
                    // value, nested objects and arrays included. Extra fields therefore do not
                    // break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Closing the object here leaves the reader positioned after it, ready for whatever
        // encloses this object.
        reader.endObject()
        // If id, type or images never appeared, missingProperty is thrown. For example,
        // {"type":"x","images":[]} fails on atomId, reported under the JSON name "id". Every other
        // field may stay null.
        return EpgDto(
            atomId = id ?: throw MoshiUtil.missingProperty("atomId", "id", reader),
            type = type ?: throw MoshiUtil.missingProperty("type", "type", reader),
            boundId = boundId,
            unboundId = unboundId,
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
            contentSegments = contentSegments,
            advisory = advisory,
            badging = badging,
            serviceKey = serviceKey,
            episodeNumber = episodeNumber,
            seasonNumber = seasonNumber,
            displayStartTime = displayStartTime,
            channelType = channelType,
            ageRating = ageRating
        )
    }

    /**
     * A null value is rejected instead of being written as JSON null. Callers that need nulls use
     * the nullSafe() wrapper, as the message says.
     */
    override fun toJson(writer: JsonWriter, value_: EpgDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The atomId property is written under the key "id", mirroring branch 0 of fromJson, so
        // output read back here round-trips.
        writer.name("id")
        stringAdapter.toJson(writer, value_.atomId)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("boundId")
        nullableStringAdapter.toJson(writer, value_.boundId)
        writer.name("unboundId")
        nullableStringAdapter.toJson(writer, value_.unboundId)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("slug")
        nullableStringAdapter.toJson(writer, value_.slug)
        writer.name("classification")
        nullableStringAdapter.toJson(writer, value_.classification)
        writer.name("genreList")
        genreListAdapter.toJson(writer, value_.genreList)
        writer.name("sectionNavigation")
        nullableStringAdapter.toJson(writer, value_.sectionNavigation)
        // images is non-null in EpgDto, so an array is always written here, even when it is empty.
        writer.name("images")
        imagesAdapter.toJson(writer, value_.images)
        writer.name("ottCertificate")
        nullableStringAdapter.toJson(writer, value_.ottCertificate)
        writer.name("synopsisShort")
        nullableStringAdapter.toJson(writer, value_.synopsisShort)
        writer.name("synopsisLong")
        nullableStringAdapter.toJson(writer, value_.synopsisLong)
        writer.name("channel")
        channelAdapter.toJson(writer, value_.channel)
        writer.name("duration")
        durationAdapter.toJson(writer, value_.duration)
        writer.name("formats")
        formatsAdapter.toJson(writer, value_.formats)
        writer.name("programmeUuid")
        nullableStringAdapter.toJson(writer, value_.programmeUuid)
        writer.name("seriesUuid")
        nullableStringAdapter.toJson(writer, value_.seriesUuid)
        writer.name("contentSegments")
        contentSegmentsAdapter.toJson(writer, value_.contentSegments)
        writer.name("advisory")
        advisoryAdapter.toJson(writer, value_.advisory)
        writer.name("badging")
        badgingAdapter.toJson(writer, value_.badging)
        writer.name("serviceKey")
        nullableStringAdapter.toJson(writer, value_.serviceKey)
        writer.name("episodeNumber")
        nullableIntAdapter.toJson(writer, value_.episodeNumber)
        writer.name("seasonNumber")
        nullableIntAdapter.toJson(writer, value_.seasonNumber)
        writer.name("displayStartTime")
        nullableLongAdapter.toJson(writer, value_.displayStartTime)
        writer.name("channelType")
        nullableStringAdapter.toJson(writer, value_.channelType)
        writer.name("ageRating")
        ageRatingAdapter.toJson(writer, value_.ageRating)
        // All 27 names have been written by this point, in the same order as options.
        writer.endObject()
    }

    /**
     * Returns a fixed label naming EpgDto, which shows up when Moshi describes this adapter. The
     * 28 is only the StringBuilder's starting capacity.
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("EpgDto").append(')')
    }
}
