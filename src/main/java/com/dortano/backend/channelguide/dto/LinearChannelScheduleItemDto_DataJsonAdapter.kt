/*
 * Converts LinearChannelScheduleItemDto.Data to and from JSON with Moshi's streaming reader and
 * writer. The constructor resolves one delegate adapter per distinct property type, and several
 * fields share a single delegate. fromJson matches each key against a fixed option table and keeps
 * the values in local variables. It builds Data only after the object closes and fails if type is
 * absent or null. toJson writes all thirteen keys in a fixed order.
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

internal class LinearChannelScheduleItemDto_DataJsonAdapter(moshi: Moshi) :
    JsonAdapter<LinearChannelScheduleItemDto.Data>() {
    /**
     * The position of each name is the index that selectName returns, so the when branches in
     * fromJson depend on this exact order. Inserting a name here shifts every later index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "title",
        "description",
        "airingType",
        "ageRating",
        "seasonNumber",
        "episodeNumber",
        "images",
        "placementImages",
        "programmeUuid",
        "seriesId",
        "seriesUuid",
        "captioned"
    )

    private val typeAdapter: JsonAdapter<ContentType> = moshi.adapter<ContentType>(
        ContentType::class.java,
        emptySet(),
        "type"
    )

    /**
     * One nullable String adapter serves title, description, programmeUuid, seriesId and
     * seriesUuid. The final argument only labels the lookup in Moshi's error messages.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "title"
    )

    private val airingTypeAdapter: JsonAdapter<AiringType?> = moshi.adapter<AiringType?>(
        AiringType::class.java,
        emptySet(),
        "airingType"
    )

    private val ageRatingAdapter: JsonAdapter<ChannelScheduleItemDto.AgeRating?> = moshi.adapter(
        ChannelScheduleItemDto.AgeRating::class.java,
        emptySet(),
        "ageRating"
    )

    /**
     * javaObjectType asks for the boxed Integer adapter, so a JSON null yields a null Int instead
     * of failing. seasonNumber and episodeNumber share this adapter.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "seasonNumber"
    )

    private val imagesAdapter: JsonAdapter<LinearChannelScheduleItemDto.Data.Images?> =
        moshi.adapter(
            LinearChannelScheduleItemDto.Data.Images::class.java,
            emptySet(),
            "images"
        )

    private val imageDtoListAdapter: JsonAdapter<List<ImageDto>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            ImageDto::class.java
        ),
        emptySet(),
        "placementImages"
    )

    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "captioned"
    )

    /**
     * The 55 is only an initial capacity for the builder. The result reads
     * GeneratedJsonAdapter(LinearChannelScheduleItemDto.Data).
     */
    override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter(").append("LinearChannelScheduleItemDto.Data").append(')')
    }

    /**
     * Each local stays null until its key appears, and a repeated key overwrites the earlier
     * value. Take an object with keys type, extra and title set to null: extra gets index -1 and
     * is skipped, title stays null, and Data is built with only type set.
     */
    override fun fromJson(reader: JsonReader): LinearChannelScheduleItemDto.Data {
        var type: ContentType? = null
        var title: String? = null
        var description: String? = null
        var airingType: AiringType? = null
        var ageRating: ChannelScheduleItemDto.AgeRating? = null
        var seasonNumber: Int? = null
        var episodeNumber: Int? = null
        var images: LinearChannelScheduleItemDto.Data.Images? = null
        var placementImages: List<ImageDto>? = null
        var programmeUuid: String? = null
        var seriesId: String? = null
        var seriesUuid: String? = null
        var captioned: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is dropped together with its whole value, nested objects
                    // included, so extra fields do not break reading.
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit null for type fails at once with unexpectedNull, before the rest of
                // the object is read.
                0 -> {
                    type = typeAdapter.fromJson(reader)
                    if (type == null) {
                        throw MoshiUtil.unexpectedNull("type", "type", reader)
                    }
                }

                // The nullable fields accept a JSON null and simply store it.
                1 -> title = stringAdapter.fromJson(reader)
                2 -> description = stringAdapter.fromJson(reader)
                3 -> airingType = airingTypeAdapter.fromJson(reader)
                4 -> ageRating = ageRatingAdapter.fromJson(reader)
                5 -> seasonNumber = integerAdapter.fromJson(reader)
                6 -> episodeNumber = integerAdapter.fromJson(reader)
                7 -> images = imagesAdapter.fromJson(reader)
                8 -> placementImages = imageDtoListAdapter.fromJson(reader)
                9 -> programmeUuid = stringAdapter.fromJson(reader)
                10 -> seriesId = stringAdapter.fromJson(reader)
                11 -> seriesUuid = stringAdapter.fromJson(reader)
                12 -> captioned = booleanAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // This check is reached only when no type key appeared at all. That case is reported as a
        // missing property, separately from the explicit-null case handled inside the loop.
        if (type == null) {
            throw MoshiUtil.missingProperty("type", "type", reader)
        }
        return LinearChannelScheduleItemDto.Data(
            type,
            title,
            description,
            airingType,
            ageRating,
            seasonNumber,
            episodeNumber,
            images,
            placementImages,
            programmeUuid,
            seriesId,
            seriesUuid,
            captioned
        )
    }

    /**
     * Every key is written even when its value is null. Whether those null entries show up in the
     * output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: LinearChannelScheduleItemDto.Data?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("airingType")
        airingTypeAdapter.toJson(writer, value_.airingType)
        writer.name("ageRating")
        ageRatingAdapter.toJson(writer, value_.ageRating)
        writer.name("seasonNumber")
        integerAdapter.toJson(writer, value_.seasonNumber)
        writer.name("episodeNumber")
        integerAdapter.toJson(writer, value_.episodeNumber)
        writer.name("images")
        imagesAdapter.toJson(writer, value_.images)
        writer.name("placementImages")
        imageDtoListAdapter.toJson(writer, value_.placementImages)
        writer.name("programmeUuid")
        stringAdapter.toJson(writer, value_.programmeUuid)
        writer.name("seriesId")
        stringAdapter.toJson(writer, value_.seriesId)
        writer.name("seriesUuid")
        stringAdapter.toJson(writer, value_.seriesUuid)
        writer.name("captioned")
        booleanAdapter.toJson(writer, value_.captioned)
        writer.endObject()
    }
}
