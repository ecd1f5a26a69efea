/*
 * Converts SeasonDto values to and from JSON objects with Moshi. Each property is handed to a
 * delegate adapter that is looked up once from the Moshi instance at construction. Reading matches
 * each key by its index in a fixed name table, gathers values in locals and skips unknown keys.
 * After the object closes, it rejects any of the five required properties (id, type, genreList,
 * images, providerSeriesId) that never appeared, and a JSON null for any of them fails as well.
 * Writing emits all 27 names in the same order as the name table.
 */
package com.dortano.backend.sections.dto

import com.selnelix.domain.common.ContentType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * Every field is assigned once in the constructor and never changed, so one instance can serve any
 * number of reads and writes.
 */
class SeasonDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SeasonDto>() {
    /**
     * The position of a name in this list is the index selectName returns, and the when branches 0
     * to 26 in fromJson rely on it. Adding, removing or reordering a name means renumbering those
     * branches; for example "genreList" sits at index 7, the branch that fills genreList.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "type", "title", "slug", "sectionNavigation", "classification",
        "genres", "genreList", "images", "ottCertificate", "description", "synopsis", "channel",
        "episodes", "formats", "number", "seasonId", "seasonUuid", "seriesId", "providerSeriesId",
        "providerSeasonId", "seriesName", "renderHint", "ratingPercentage", "placementTags",
        "contentSegments", "episodeCount")

    /**
     * Non-null string adapter used for the two required string properties, id and
     * providerSeriesId; the trailing name is only used by Moshi when it reports a failed lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "id")

    /**
     * Declared nullable, but fromJson treats a null result as an error because type is required.
     */
    private val typeAdapter: JsonAdapter<ContentType?> = moshi.adapter(ContentType::class.java,
        emptySet(), "type")

    /**
     * Shared by every optional string property, each of which accepts a JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "title")

    /**
     * Typed as a non-null list, yet genres is optional: fromJson stores its result without any
     * null check.
     */
    private val genresAdapter: JsonAdapter<List<GenreDto>> = moshi.adapter(Types.newParameterizedType(
        List::class.java, GenreDto::class.java), emptySet(), "genres")

    /**
     * A null result is rejected in fromJson, since genreList is required.
     */
    private val genreListAdapter: JsonAdapter<List<GenreListDto>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, GenreListDto::class.java),
        emptySet(), "genreList")

    /**
     * A null result is rejected in fromJson, since images is required.
     */
    private val imagesAdapter: JsonAdapter<List<ImageDto>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ImageDto::class.java),
        emptySet(), "images")

    private val channelAdapter: JsonAdapter<ChannelDto?> =
        moshi.adapter(ChannelDto::class.java, emptySet(), "channel")

    private val episodesAdapter: JsonAdapter<List<EpisodeDto>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, EpisodeDto::class.java),
        emptySet(), "episodes")

    private val formatsAdapter: JsonAdapter<FormatsDto?> =
        moshi.adapter(FormatsDto::class.java, emptySet(), "formats")

    /**
     * Uses the boxed Integer type so the value can be null; number and episodeCount both read
     * through it.
     */
    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "number")

    private val renderHintAdapter: JsonAdapter<RenderHintDto?> =
        moshi.adapter(RenderHintDto::class.java, emptySet(), "renderHint")

    /**
     * Uses the boxed Float type so an absent or null ratingPercentage stays null instead of
     * becoming 0.
     */
    private val floatAdapter: JsonAdapter<Float?> =
        moshi.adapter(Float::class.javaObjectType, emptySet(), "ratingPercentage")

    private val placementTagsAdapter: JsonAdapter<List<PlacementTagsDto>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PlacementTagsDto::class.java),
        emptySet(), "placementTags")

    private val contentSegmentsAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "contentSegments")

    /**
     * Yields GeneratedJsonAdapter(SeasonDto) for debug output.
     */
    override fun toString(): String = "GeneratedJsonAdapter(${"SeasonDto"})"

    /**
     * The reader must be positioned at the start of an object. An explicit null for a required key
     * throws at once, while a missing key is only detected after endObject. Each branch assigns
     * its local unconditionally, so a repeated key overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): SeasonDto {
        // Every local starts null, so after the loop null means the key was absent or, for an
        // optional property, present with a JSON null.
        var id: String? = null
        var type: ContentType? = null
        var title: String? = null
        var slug: String? = null
        var sectionNavigation: String? = null
        var classification: String? = null
        var genres: List<GenreDto>? = null
        var genreList: List<GenreListDto>? = null
        var images: List<ImageDto>? = null
        var ottCertificate: String? = null
        var description: String? = null
        var synopsis: String? = null
        var channel: ChannelDto? = null
        var episodes: List<EpisodeDto>? = null
        var formats: FormatsDto? = null
        var number: Int? = null
        var seasonId: String? = null
        var seasonUuid: String? = null
        var seriesId: String? = null
        var providerSeriesId: String? = null
        var providerSeasonId: String? = null
        var seriesName: String? = null
        var renderHint: RenderHintDto? = null
        var ratingPercentage: Float? = null
        var placementTags: List<PlacementTagsDto>? = null
        var contentSegments: List<String>? = null
        var episodeCount: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For required keys a JSON null throws here, naming the key and the reader path;
                // for example {"id": null} fails in this branch rather than at the missing check.
                0 ->
                    id = stringAdapter.fromJson(reader) ?: throw
                        unexpectedNull("id", "id", reader)
                1 ->
                    type = typeAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type",
                        reader)
                // Optional properties keep whatever the adapter returns, null included.
                2 -> {
                    title = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    slug = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    sectionNavigation = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    classification = nullableStringAdapter.fromJson(reader)
                }
                6 -> {
                    genres = genresAdapter.fromJson(reader)
                }
                // genreList is required, so a JSON null throws even though genres just before it
                // accepts null.
                7 ->
                    genreList = genreListAdapter.fromJson(reader) ?: throw
                        unexpectedNull("genreList", "genreList", reader)
                8 ->
                    images = imagesAdapter.fromJson(reader) ?: throw unexpectedNull("images",
                        "images", reader)
                9 -> {
                    ottCertificate = nullableStringAdapter.fromJson(reader)
                }
                10 -> {
                    description = nullableStringAdapter.fromJson(reader)
                }
                11 -> {
                    synopsis = nullableStringAdapter.fromJson(reader)
                }
                12 -> {
                    channel = channelAdapter.fromJson(reader)
                }
                13 -> {
                    episodes = episodesAdapter.fromJson(reader)
                }
                14 -> {
                    formats = formatsAdapter.fromJson(reader)
                }
                15 -> {
                    number = integerAdapter.fromJson(reader)
                }
                16 -> {
                    seasonId = nullableStringAdapter.fromJson(reader)
                }
                17 -> {
                    seasonUuid = nullableStringAdapter.fromJson(reader)
                }
                18 -> {
                    seriesId = nullableStringAdapter.fromJson(reader)
                }
                // Read with the non-null string adapter, so unlike seriesId a JSON null here
                // throws.
                19 ->
                    providerSeriesId = stringAdapter.fromJson(reader) ?: throw
                        unexpectedNull("providerSeriesId", "providerSeriesId", reader)
                20 -> {
                    providerSeasonId = nullableStringAdapter.fromJson(reader)
                }
                21 -> {
                    seriesName = nullableStringAdapter.fromJson(reader)
                }
                22 -> {
                    renderHint = renderHintAdapter.fromJson(reader)
                }
                23 -> {
                    ratingPercentage = floatAdapter.fromJson(reader)
                }
                24 -> {
                    placementTags = placementTagsAdapter.fromJson(reader)
                }
                25 -> {
                    contentSegments = contentSegmentsAdapter.fromJson(reader)
                }
                // Shares integerAdapter with number at index 15.
                26 -> {
                    episodeCount = integerAdapter.fromJson(reader)
                }
                -1 -> {
                    // Index -1 means the name matched no option. skipName consumes the key and
                    // skipValue discards the whole value, nested arrays and objects included, so
                    // the loop resumes at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Must come before the missing checks, because keys may arrive in any order and only a
        // completed object shows which ones never appeared.
        reader.endObject()

        // A throw expression has type Nothing, so this assignment never completes but lets the
        // compiler smart-cast id to String for the constructor call. The checks run in this order,
        // so an object missing both id and images reports id.
        if (id == null) id = throw missingProperty("id", "id", reader)
        if (type == null) type = throw missingProperty("type", "type", reader)
        if (genreList == null) genreList = throw missingProperty("genreList", "genreList", reader)
        if (images == null) images = throw missingProperty("images", "images", reader)
        // The last required property; after this every required local is known to be non-null.
        if (providerSeriesId == null) providerSeriesId = throw
            missingProperty("providerSeriesId", "providerSeriesId", reader)
        // Optional properties passed as null here may have been absent or explicit null; the two
        // cases are not told apart.
        return SeasonDto(
            id = id,
            type = type,
            title = title,
            slug = slug,
            sectionNavigation = sectionNavigation,
            classification = classification,
            genres = genres,
            genreList = genreList,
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
            episodeCount = episodeCount
        )
    }

    /**
     * Rejects a null value; callers needing nulls must wrap the adapter with nullSafe(). Null
     * properties are still passed to their delegate adapters, and whether their key then appears
     * in the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: SeasonDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each name call is followed by exactly one value write, which the delegate adapter
        // supplies.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("slug")
        nullableStringAdapter.toJson(writer, value_.slug)
        writer.name("sectionNavigation")
        nullableStringAdapter.toJson(writer, value_.sectionNavigation)
        writer.name("classification")
        nullableStringAdapter.toJson(writer, value_.classification)
        writer.name("genres")
        genresAdapter.toJson(writer, value_.genres)
        writer.name("genreList")
        genreListAdapter.toJson(writer, value_.genreList)
        writer.name("images")
        imagesAdapter.toJson(writer, value_.images)
        writer.name("ottCertificate")
        nullableStringAdapter.toJson(writer, value_.ottCertificate)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("synopsis")
        nullableStringAdapter.toJson(writer, value_.synopsis)
        writer.name("channel")
        channelAdapter.toJson(writer, value_.channel)
        writer.name("episodes")
        episodesAdapter.toJson(writer, value_.episodes)
        writer.name("formats")
        formatsAdapter.toJson(writer, value_.formats)
        writer.name("number")
        integerAdapter.toJson(writer, value_.number)
        writer.name("seasonId")
        nullableStringAdapter.toJson(writer, value_.seasonId)
        writer.name("seasonUuid")
        nullableStringAdapter.toJson(writer, value_.seasonUuid)
        writer.name("seriesId")
        nullableStringAdapter.toJson(writer, value_.seriesId)
        writer.name("providerSeriesId")
        // Uses the non-null string adapter, matching the required status that fromJson enforces.
        stringAdapter.toJson(writer, value_.providerSeriesId)
        writer.name("providerSeasonId")
        nullableStringAdapter.toJson(writer, value_.providerSeasonId)
        writer.name("seriesName")
        nullableStringAdapter.toJson(writer, value_.seriesName)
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
        // Closes the object opened above; JsonWriter needs the begin and end calls to balance.
        writer.endObject()
    }
}
