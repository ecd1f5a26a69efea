/*
 * Converts one JSON object to a Season and back with Moshi. Each field gets a sub-adapter, looked
 * up from the Moshi instance when this adapter is built, and fields of the same type share one
 * adapter. fromJson matches each key against a fixed name table and reads its value into a local
 * variable. It then checks that id, type, genreList, images and providerSeriesId were all present
 * before it builds the Season. toJson writes every property back in the same key order as the name
 * table.
 */
package com.dortano.client.feature.collections.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.selnelix.domain.common.ContentType
import com.squareup.moshi.internal.Util as MoshiUtil

/**
 * The Moshi instance is used only by the field initialisers below and is not stored. Sub-adapters
 * are therefore resolved once per adapter instance, not on every read or write.
 */
class SeasonJsonAdapter(moshi: Moshi) : JsonAdapter<Season>() {
    /**
     * Key table for selectName. A key's position here is its branch number in fromJson's when, so
     * "id" is 0 and "episodeCount" is 26. Inserting or reordering a name shifts every later
     * branch, and the when must change to match. A key not listed here matches nothing and is
     * skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "type",
        "title",
        "slug",
        "sectionNavigation",
        "classification",
        "genres",
        "genreList",
        "images",
        "ottCertificate",
        "description",
        "synopsis",
        "channel",
        "episodes",
        "formats",
        "number",
        "seasonId",
        "seasonUuid",
        "seriesId",
        "providerSeriesId",
        "providerSeasonId",
        "seriesName",
        "renderHint",
        "ratingPercentage",
        "placementTags",
        "contentSegments",
        "episodeCount",
    )

    /**
     * Declared non-null and used for both id and providerSeriesId. fromJson turns a null result
     * for either key into an unexpectedNull error.
     */
    private val idAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id",
    )

    private val typeAdapter: JsonAdapter<ContentType> = moshi.adapter(
        ContentType::class.java,
        emptySet(),
        "type",
    )

    /**
     * One nullable-string adapter reused for every optional string field, not only title. The
     * "title" argument only names the field in Moshi's lookup error messages.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "title",
    )

    /**
     * genres may be absent or null, unlike genreList and images below, whose nulls fromJson
     * rejects.
     */
    private val genresAdapter: JsonAdapter<List<Genre>?> = moshi.adapter<List<Genre>?>(
        Types.newParameterizedType(List::class.java, Genre::class.java),
        emptySet(),
        "genres",
    )

    private val genreListAdapter: JsonAdapter<List<GenreList>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, GenreList::class.java),
        emptySet(),
        "genreList",
    )

    private val imagesAdapter: JsonAdapter<List<Image>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Image::class.java),
        emptySet(),
        "images",
    )

    private val channelAdapter: JsonAdapter<Channel?> = moshi.adapter(
        Channel::class.java,
        emptySet(),
        "channel",
    )

    private val episodesAdapter: JsonAdapter<List<Episode>?> = moshi.adapter<List<Episode>?>(
        Types.newParameterizedType(List::class.java, Episode::class.java),
        emptySet(),
        "episodes",
    )

    private val formatsAdapter: JsonAdapter<Formats?> = moshi.adapter(
        Formats::class.java,
        emptySet(),
        "formats",
    )

    /**
     * Uses the boxed Integer type so that a JSON null can be read as a null Int. Shared by number
     * and episodeCount.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "number",
    )

    private val renderHintAdapter: JsonAdapter<RenderHint?> = moshi.adapter(
        RenderHint::class.java,
        emptySet(),
        "renderHint",
    )

    /**
     * Boxed Float for the same reason, so ratingPercentage stays null when the JSON value is null.
     */
    private val floatAdapter: JsonAdapter<Float?> = moshi.adapter(
        Float::class.javaObjectType,
        emptySet(),
        "ratingPercentage",
    )

    private val placementTagsAdapter: JsonAdapter<List<PlacementTags>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, PlacementTags::class.java),
        emptySet(),
        "placementTags",
    )

    private val contentSegmentsAdapter: JsonAdapter<List<String>?> = moshi.adapter<List<String>?>(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "contentSegments",
    )

    /**
     * Reads exactly one JSON object, so the reader must be positioned at its opening brace.
     * Malformed input, a null required value or a missing required key ends the read with an
     * exception, and no partial Season is returned.
     */
    override fun fromJson(reader: JsonReader): Season {
        // Every local starts as null, meaning the key has not been seen yet. For the required
        // fields, this null is what the checks after the loop test. Optional fields simply stay
        // null when their key is absent.
        var id: String? = null
        var type: ContentType? = null
        var title: String? = null
        var slug: String? = null
        var sectionNavigation: String? = null
        var classification: String? = null
        var genres: List<Genre>? = null
        var genresList: List<GenreList>? = null
        var images: List<Image>? = null
        var ottCertificate: String? = null
        var description: String? = null
        var synopsis: String? = null
        var channel: Channel? = null
        var episodes: List<Episode>? = null
        var formats: Formats? = null
        var number: Int? = null
        var seasonId: String? = null
        var seasonUuid: String? = null
        var seriesId: String? = null
        var providerSeriesId: String? = null
        var providerSeasonId: String? = null
        var seriesName: String? = null
        var renderHint: RenderHint? = null
        var ratingPercentage: Float? = null
        var placementTags: List<PlacementTags>? = null
        var contentSegments: List<String>? = null
        var episodeCount: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for an unknown key; for
            // example, "synopsis" yields 11. If a key appears twice, the later value overwrites
            // the earlier one.
            when (reader.selectName(this.options)) {
                // A required key that is present but null fails here, at the offending value. For
                // example, {"id": null} throws unexpectedNull naming id before the rest of the
                // object is read.
                0 -> id = idAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull("id", "id", reader)
                1 -> type = typeAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull("type", "type", reader)
                2 -> title = stringAdapter.fromJson(reader)
                3 -> slug = stringAdapter.fromJson(reader)
                4 -> sectionNavigation = stringAdapter.fromJson(reader)
                5 -> classification = stringAdapter.fromJson(reader)
                6 -> genres = genresAdapter.fromJson(reader)
                7 -> genresList = genreListAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull("genreList", "genreList", reader)
                8 -> images = imagesAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull("images", "images", reader)
                9 -> ottCertificate = stringAdapter.fromJson(reader)
                10 -> description = stringAdapter.fromJson(reader)
                11 -> synopsis = stringAdapter.fromJson(reader)
                12 -> channel = channelAdapter.fromJson(reader)
                13 -> episodes = episodesAdapter.fromJson(reader)
                14 -> formats = formatsAdapter.fromJson(reader)
                15 -> number = integerAdapter.fromJson(reader)
                16 -> seasonId = stringAdapter.fromJson(reader)
                17 -> seasonUuid = stringAdapter.fromJson(reader)
                18 -> seriesId = stringAdapter.fromJson(reader)
                // providerSeriesId is read with the non-null id adapter and is required, while
                // providerSeasonId just below is an optional string.
                19 -> providerSeriesId = idAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull("providerSeriesId", "providerSeriesId", reader)
                20 -> providerSeasonId = stringAdapter.fromJson(reader)
                21 -> seriesName = stringAdapter.fromJson(reader)
                22 -> renderHint = renderHintAdapter.fromJson(reader)
                23 -> ratingPercentage = floatAdapter.fromJson(reader)
                24 -> placementTags = placementTagsAdapter.fromJson(reader)
                25 -> contentSegments = contentSegmentsAdapter.fromJson(reader)
                26 -> episodeCount = integerAdapter.fromJson(reader)

                -1 -> {
                    // selectName leaves an unmatched name unconsumed. The name and then its whole
                    // value, including any nested array or object, must both be skipped so the
                    // reader lands on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, so a caller reading an enclosing array or object continues
        // from the next token.
        reader.endObject()

        // Required keys that never appeared are reported only after the whole object is read, and
        // only the first one in this order. For example, an object lacking both type and images
        // reports type.
        if (id == null) throw MoshiUtil.missingProperty("id", "id", reader)
        if (type == null) throw MoshiUtil.missingProperty("type", "type", reader)
        if (genresList == null) throw MoshiUtil.missingProperty("genreList", "genreList", reader)
        if (images == null) throw MoshiUtil.missingProperty("images", "images", reader)
        if (providerSeriesId == null) {
            throw MoshiUtil.missingProperty("providerSeriesId", "providerSeriesId", reader)
        }

        // All 27 properties are passed by name, and absent optional keys arrive as null.
        return Season(
            id = id,
            type = type,
            title = title,
            slug = slug,
            sectionNavigation = sectionNavigation,
            classification = classification,
            genres = genres,
            genreList = genresList,
            images = images,
            ottCertificate = ottCertificate,
            description = description,
            synopsis = synopsis,
            channel = channel,
            episodes = episodes,
            formats = formats,
            number = number,
            seasonId = seasonId,
            seasonUuid = seasonUuid,
            seriesId = seriesId,
            providerSeriesId = providerSeriesId,
            providerSeasonId = providerSeasonId,
            seriesName = seriesName,
            renderHint = renderHint,
            ratingPercentage = ratingPercentage,
            placementTags = placementTags,
            contentSegments = contentSegments,
            episodeCount = episodeCount,
        )
    }

    /**
     * Writes all 27 keys in the same order as options, each through the same sub-adapter that
     * fromJson uses for it.
     */
    override fun toJson(writer: JsonWriter, value_: Season?) {
        // A null Season is refused here; calling nullSafe() on this adapter writes a JSON null
        // instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // A name is written for every property, including null ones. Whether a null actually
        // appears in the output depends on the writer's serializeNulls setting, because by default
        // Moshi's JsonWriter drops a name whose value is null.
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("slug")
        stringAdapter.toJson(writer, value_.slug)
        writer.name("sectionNavigation")
        stringAdapter.toJson(writer, value_.sectionNavigation)
        writer.name("classification")
        stringAdapter.toJson(writer, value_.classification)
        writer.name("genres")
        genresAdapter.toJson(writer, value_.genres)
        writer.name("genreList")
        genreListAdapter.toJson(writer, value_.genreList)
        writer.name("images")
        imagesAdapter.toJson(writer, value_.images)
        writer.name("ottCertificate")
        stringAdapter.toJson(writer, value_.ottCertificate)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("synopsis")
        stringAdapter.toJson(writer, value_.synopsis)
        writer.name("channel")
        channelAdapter.toJson(writer, value_.channel)
        writer.name("episodes")
        episodesAdapter.toJson(writer, value_.episodes)
        writer.name("formats")
        formatsAdapter.toJson(writer, value_.formats)
        writer.name("number")
        integerAdapter.toJson(writer, value_.number)
        writer.name("seasonId")
        stringAdapter.toJson(writer, value_.seasonId)
        writer.name("seasonUuid")
        stringAdapter.toJson(writer, value_.seasonUuid)
        writer.name("seriesId")
        stringAdapter.toJson(writer, value_.seriesId)
        writer.name("providerSeriesId")
        idAdapter.toJson(writer, value_.providerSeriesId)
        writer.name("providerSeasonId")
        stringAdapter.toJson(writer, value_.providerSeasonId)
        writer.name("seriesName")
        stringAdapter.toJson(writer, value_.seriesName)
        writer.name("renderHint")
        renderHintAdapter.toJson(writer, value_.renderHint)
        writer.name("ratingPercentage")
        floatAdapter.toJson(writer, value_.ratingPercentage)
        writer.name("placementTags")
        placementTagsAdapter.toJson(writer, value_.placementTags)
        writer.name("contentSegments")
        contentSegmentsAdapter.toJson(writer, value_.contentSegments)
        writer.name("episodeCount")
        integerAdapter.toJson(writer, value_.episodeCount)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming Season with no field data, so printing the adapter shows which
     * type it handles.
     */
    override fun toString(): String = "GeneratedJsonAdapter(Season)"
}
