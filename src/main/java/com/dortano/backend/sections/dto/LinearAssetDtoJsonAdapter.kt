/*
 * Reads a JSON object into a LinearAssetDto and writes one back out, using Moshi's streaming
 * reader and writer. The constructor asks the given Moshi for one delegate adapter per value type.
 * Each JSON property is then handed to the matching delegate. fromJson matches property names by
 * their index in `options`, collects values in local variables and builds the DTO once the object
 * ends. Only id, type, genreList and images are enforced as present and non-null. toJson writes
 * every property of the DTO in the same order as `options`.
 */
package com.dortano.backend.sections.dto

import com.dortano.core.moshi.adapters.InstantEpochMillis
import com.dortano.backend.sections.dto.AiringType
import com.selnelix.domain.common.ContentType
import com.dortano.backend.sections.dto.PlaybackMethod
import com.dortano.backend.sections.dto.RecommendationDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import java.time.Instant

/**
 * All delegate lookups run once, here in the constructor. If the Moshi instance cannot supply an
 * adapter for any nested DTO type, or for Instant with the InstantEpochMillis qualifier,
 * construction fails rather than a later parse.
 */
public class LinearAssetDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LinearAssetDto>() {
    /**
     * selectName returns the position of a name in this list, and the `when` in fromJson is keyed
     * on those positions. Adding or reordering a name shifts every later branch. For example,
     * inserting one name after "formats" would make "images" return 10, which the `when` assigns
     * to ottCertificate.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "slug",
        "type",
        "title",
        "sectionNavigation",
        "classification",
        "genres",
        "genreList",
        "formats",
        "images",
        "ottCertificate",
        "synopsis",
        "channel",
        "closedCaptioned",
        "subtitled",
        "description",
        "duration",
        "serviceKey",
        "editorialWarningText",
        "elapsedSeconds",
        "startTimeEpoch",
        "programmeUuid",
        "seriesUuid",
        "audioDescription",
        "eventId",
        "renderHint",
        "ratingPercentage",
        "seasonUuid",
        "episodeNumber",
        "seasonNumber",
        "placementTags",
        "contentSegments",
        "playbackMethod",
        "advisory",
        "streamPosition",
        "recommendations",
        "assetCampaign",
        "collectionPdp",
        "collections",
        "trailers",
        "ageRating",
        "airingType"
    )

    /**
     * Used only for id. Its result is checked for null in fromJson, so a JSON null id is rejected
     * rather than stored.
     */
    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    /**
     * This one nullable String adapter serves every optional string property: slug, title,
     * sectionNavigation, classification, ottCertificate, synopsis, description, serviceKey and the
     * rest. The "slug" argument names only the property it was looked up for.
     */
    private val slugAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "slug")

    /**
     * Non-null ContentType. A JSON null for "type" is rejected in fromJson.
     */
    private val typeAdapter: JsonAdapter<ContentType> = moshi.adapter(ContentType::class.java, emptySet(),
            "type")

    /**
     * genres is nullable, while genreList below is required. Both use a List type built with
     * Types.newParameterizedType so Moshi resolves the element adapter.
     */
    private val genresAdapter: JsonAdapter<List<GenreDto>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            GenreDto::class.java), emptySet(), "genres")

    private val genreListAdapter: JsonAdapter<List<GenreListDto>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            GenreListDto::class.java), emptySet(), "genreList")

    private val formatsAdapter: JsonAdapter<FormatsDto?> = moshi.adapter(FormatsDto::class.java, emptySet(),
            "formats")

    private val imagesAdapter: JsonAdapter<List<ImageDto>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            ImageDto::class.java), emptySet(), "images")

    private val channelAdapter: JsonAdapter<ChannelDto?> = moshi.adapter(ChannelDto::class.java, emptySet(),
            "channel")

    /**
     * Shared by closedCaptioned, subtitled and audioDescription. javaObjectType requests the boxed
     * Boolean, so the declared type can carry a Kotlin null instead of a primitive.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "closedCaptioned")

    private val durationAdapter: JsonAdapter<DurationDto?> = moshi.adapter(DurationDto::class.java,
            emptySet(), "duration")

    /**
     * Boxed Long, used only for elapsedSeconds.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
            "elapsedSeconds")

    /**
     * The InstantEpochMillis qualifier means Moshi must have an Instant adapter registered for
     * that annotation. A plain Instant adapter would not match.
     */
    private val instantAdapter: JsonAdapter<Instant?> = moshi.adapter(Instant::class.java,
            setOf(InstantEpochMillis()), "startTimeEpoch")

    private val renderHintAdapter: JsonAdapter<RenderHintDto?> = moshi.adapter(RenderHintDto::class.java,
            emptySet(), "renderHint")

    /**
     * Boxed Float, used only for ratingPercentage.
     */
    private val floatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
            emptySet(), "ratingPercentage")

    /**
     * Shared by episodeNumber, seasonNumber and streamPosition.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "episodeNumber")

    private val placementTagsAdapter: JsonAdapter<List<PlacementTagsDto>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            PlacementTagsDto::class.java), emptySet(), "placementTags")

    private val contentSegmentsAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            String::class.java), emptySet(), "contentSegments")

    private val playbackMethodAdapter: JsonAdapter<PlaybackMethod?> = moshi.adapter(PlaybackMethod::class.java,
            emptySet(), "playbackMethod")

    private val advisoryAdapter: JsonAdapter<AdvisoryDto> = moshi.adapter(AdvisoryDto::class.java,
            emptySet(), "advisory")

    private val recommendationsAdapter: JsonAdapter<List<RecommendationDto>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            RecommendationDto::class.java), emptySet(), "recommendations")

    private val assetCampaignAdapter: JsonAdapter<AssetSponsorDto?> = moshi.adapter(AssetSponsorDto::class.java,
            emptySet(), "assetCampaign")

    private val collectionsAdapter: JsonAdapter<List<GroupDto>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            GroupDto::class.java), emptySet(), "collections")

    private val trailersAdapter: JsonAdapter<List<ShortFormDto>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            ShortFormDto::class.java), emptySet(), "trailers")

    private val ageRatingAdapter: JsonAdapter<AgeRatingDto?> = moshi.adapter(AgeRatingDto::class.java,
            emptySet(), "ageRating")

    private val airingTypeAdapter: JsonAdapter<AiringType?> = moshi.adapter(AiringType::class.java,
            emptySet(), "airingType")

    /**
     * Starts every local as null to mean "not seen yet". It loops over the object's names and
     * stores each value in its local. Because each value overwrites its local, a duplicated key
     * keeps the last value read. A required property fails in one of two ways. An explicit JSON
     * null fails at once via unexpectedNull. An absent key fails only after the whole object is
     * read, via missingProperty. For example, {"id":"a","type":…,"images":[]} with no genreList
     * reads fully, then throws missingProperty for genreList.
     */
    override fun fromJson(reader: JsonReader): LinearAssetDto {
        var id: String? = null
        var slug: String? = null
        var type: ContentType? = null
        var title: String? = null
        var sectionNavigation: String? = null
        var classification: String? = null
        var genres: List<GenreDto>? = null
        var genreList: List<GenreListDto>? = null
        var formats: FormatsDto? = null
        var images: List<ImageDto>? = null
        var ottCertificate: String? = null
        var synopsis: String? = null
        var channel: ChannelDto? = null
        var closedCaptioned: Boolean? = null
        var subtitled: Boolean? = null
        var description: String? = null
        var duration: DurationDto? = null
        var serviceKey: String? = null
        var editorialWarningText: String? = null
        var elapsedSeconds: Long? = null
        var startTimeEpoch: Instant? = null
        var programmeUuid: String? = null
        var seriesUuid: String? = null
        var audioDescription: Boolean? = null
        var eventId: String? = null
        var renderHint: RenderHintDto? = null
        var ratingPercentage: Float? = null
        var seasonUuid: String? = null
        var episodeNumber: Int? = null
        var seasonNumber: Int? = null
        var placementTags: List<PlacementTagsDto>? = null
        var contentSegments: List<String>? = null
        var playbackMethod: PlaybackMethod? = null
        var advisory: AdvisoryDto? = null
        var streamPosition: Int? = null
        var recommendations: List<RecommendationDto>? = null
        var assetCampaign: AssetSponsorDto? = null
        var collectionPdp: String? = null
        var collections: List<GroupDto>? = null
        var trailers: List<ShortFormDto>? = null
        var ageRating: AgeRatingDto? = null
        var airingType: AiringType? = null
        // The input must be a JSON object here, or the reader throws before any property is read.
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns the index of the next name within `options`, or -1 if the name is not in the
            // list.
            when (reader.selectName(options)) {
                // The name given to unexpectedNull lets the thrown error point at the offending
                // property and reader path.
                0 -> id = idAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("id", "id",
                        reader)
                1 -> slug = slugAdapter.fromJson(reader)
                2 -> type = typeAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("type", "type",
                        reader)
                // title and the later string properties reuse slugAdapter, so they all accept a
                // string or null.
                3 -> title = slugAdapter.fromJson(reader)
                4 -> sectionNavigation = slugAdapter.fromJson(reader)
                5 -> classification = slugAdapter.fromJson(reader)
                6 -> genres = genresAdapter.fromJson(reader)
                // genreList and images are required lists, so an explicit null throws here, while
                // an empty array is accepted.
                7 -> genreList = genreListAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("genreList",
                        "genreList", reader)
                8 -> formats = formatsAdapter.fromJson(reader)
                9 -> images = imagesAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("images",
                        "images", reader)
                10 -> ottCertificate = slugAdapter.fromJson(reader)
                11 -> synopsis = slugAdapter.fromJson(reader)
                12 -> channel = channelAdapter.fromJson(reader)
                13 -> closedCaptioned = booleanAdapter.fromJson(reader)
                14 -> subtitled = booleanAdapter.fromJson(reader)
                15 -> description = slugAdapter.fromJson(reader)
                16 -> duration = durationAdapter.fromJson(reader)
                17 -> serviceKey = slugAdapter.fromJson(reader)
                18 -> editorialWarningText = slugAdapter.fromJson(reader)
                19 -> elapsedSeconds = longAdapter.fromJson(reader)
                20 -> startTimeEpoch = instantAdapter.fromJson(reader)
                21 -> programmeUuid = slugAdapter.fromJson(reader)
                22 -> seriesUuid = slugAdapter.fromJson(reader)
                23 -> audioDescription = booleanAdapter.fromJson(reader)
                24 -> eventId = slugAdapter.fromJson(reader)
                25 -> renderHint = renderHintAdapter.fromJson(reader)
                26 -> ratingPercentage = floatAdapter.fromJson(reader)
                27 -> seasonUuid = slugAdapter.fromJson(reader)
                28 -> episodeNumber = integerAdapter.fromJson(reader)
                29 -> seasonNumber = integerAdapter.fromJson(reader)
                30 -> placementTags = placementTagsAdapter.fromJson(reader)
                31 -> contentSegments = contentSegmentsAdapter.fromJson(reader)
                32 -> playbackMethod = playbackMethodAdapter.fromJson(reader)
                // Stored as read, into a nullable local that is passed to the DTO unchanged.
                33 -> advisory = advisoryAdapter.fromJson(reader)
                // streamPosition shares integerAdapter with episodeNumber and seasonNumber.
                34 -> streamPosition = integerAdapter.fromJson(reader)
                35 -> recommendations = recommendationsAdapter.fromJson(reader)
                36 -> assetCampaign = assetCampaignAdapter.fromJson(reader)
                37 -> collectionPdp = slugAdapter.fromJson(reader)
                38 -> collections = collectionsAdapter.fromJson(reader)
                39 -> trailers = trailersAdapter.fromJson(reader)
                40 -> ageRating = ageRatingAdapter.fromJson(reader)
                41 -> airingType = airingTypeAdapter.fromJson(reader)
                -1 -> {
                    // For an unknown name, skipName consumes the name and skipValue discards its
                    // value, however deeply nested. Without skipValue the value would be read as
                    // the next property name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace before construction, so the reader is left just past this
        // object for the caller.
        reader.endObject()
        // The four required properties throw missingProperty if they were never seen. Every other
        // property is passed through, staying null when absent from the JSON.
        return LinearAssetDto(
            id = id ?: throw MoshiUtil.missingProperty("id", "id", reader),
            slug = slug,
            type = type ?: throw MoshiUtil.missingProperty("type", "type", reader),
            title = title,
            sectionNavigation = sectionNavigation,
            classification = classification,
            genres = genres,
            genreList = genreList ?: throw MoshiUtil.missingProperty("genreList", "genreList", reader),
            formats = formats,
            images = images ?: throw MoshiUtil.missingProperty("images", "images", reader),
            ottCertificate = ottCertificate,
            synopsis = synopsis,
            channel = channel,
            closedCaptioned = closedCaptioned,
            subtitled = subtitled,
            description = description,
            duration = duration,
            serviceKey = serviceKey,
            editorialWarningText = editorialWarningText,
            elapsedSeconds = elapsedSeconds,
            startTimeEpoch = startTimeEpoch,
            programmeUuid = programmeUuid,
            seriesUuid = seriesUuid,
            audioDescription = audioDescription,
            eventId = eventId,
            renderHint = renderHint,
            ratingPercentage = ratingPercentage,
            seasonUuid = seasonUuid,
            episodeNumber = episodeNumber,
            seasonNumber = seasonNumber,
            placementTags = placementTags,
            contentSegments = contentSegments,
            playbackMethod = playbackMethod,
            advisory = advisory,
            streamPosition = streamPosition,
            recommendations = recommendations,
            assetCampaign = assetCampaign,
            collectionPdp = collectionPdp,
            collections = collections,
            trailers = trailers,
            ageRating = ageRating,
            airingType = airingType
        )
    }

    /**
     * A null DTO is rejected outright. Callers that need to write null wrap this adapter with
     * nullSafe(), as the exception message says.
     */
    override fun toJson(writer: JsonWriter, value_: LinearAssetDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes the names in the same order as `options`, pairing each with the delegate used to
        // read it, so what is written here reads back through fromJson.
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("slug")
        slugAdapter.toJson(writer, value_.slug)
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("title")
        slugAdapter.toJson(writer, value_.title)
        writer.name("sectionNavigation")
        slugAdapter.toJson(writer, value_.sectionNavigation)
        writer.name("classification")
        slugAdapter.toJson(writer, value_.classification)
        writer.name("genres")
        genresAdapter.toJson(writer, value_.genres)
        writer.name("genreList")
        // Written with the same adapter that fromJson requires to be non-null, so a written DTO
        // keeps the shape fromJson accepts.
        genreListAdapter.toJson(writer, value_.genreList)
        writer.name("formats")
        formatsAdapter.toJson(writer, value_.formats)
        writer.name("images")
        imagesAdapter.toJson(writer, value_.images)
        writer.name("ottCertificate")
        slugAdapter.toJson(writer, value_.ottCertificate)
        writer.name("synopsis")
        slugAdapter.toJson(writer, value_.synopsis)
        writer.name("channel")
        channelAdapter.toJson(writer, value_.channel)
        writer.name("closedCaptioned")
        booleanAdapter.toJson(writer, value_.closedCaptioned)
        writer.name("subtitled")
        booleanAdapter.toJson(writer, value_.subtitled)
        writer.name("description")
        slugAdapter.toJson(writer, value_.description)
        writer.name("duration")
        durationAdapter.toJson(writer, value_.duration)
        writer.name("serviceKey")
        slugAdapter.toJson(writer, value_.serviceKey)
        writer.name("editorialWarningText")
        slugAdapter.toJson(writer, value_.editorialWarningText)
        writer.name("elapsedSeconds")
        longAdapter.toJson(writer, value_.elapsedSeconds)
        writer.name("startTimeEpoch")
        // Goes through the InstantEpochMillis-qualified delegate, matching how startTimeEpoch is
        // read.
        instantAdapter.toJson(writer, value_.startTimeEpoch)
        writer.name("programmeUuid")
        slugAdapter.toJson(writer, value_.programmeUuid)
        writer.name("seriesUuid")
        slugAdapter.toJson(writer, value_.seriesUuid)
        writer.name("audioDescription")
        booleanAdapter.toJson(writer, value_.audioDescription)
        writer.name("eventId")
        slugAdapter.toJson(writer, value_.eventId)
        writer.name("renderHint")
        renderHintAdapter.toJson(writer, value_.renderHint)
        writer.name("ratingPercentage")
        floatAdapter.toJson(writer, value_.ratingPercentage)
        writer.name("seasonUuid")
        slugAdapter.toJson(writer, value_.seasonUuid)
        writer.name("episodeNumber")
        integerAdapter.toJson(writer, value_.episodeNumber)
        writer.name("seasonNumber")
        integerAdapter.toJson(writer, value_.seasonNumber)
        writer.name("placementTags")
        placementTagsAdapter.toJson(writer, value_.placementTags)
        writer.name("contentSegments")
        contentSegmentsAdapter.toJson(writer, value_.contentSegments)
        writer.name("playbackMethod")
        playbackMethodAdapter.toJson(writer, value_.playbackMethod)
        writer.name("advisory")
        advisoryAdapter.toJson(writer, value_.advisory)
        writer.name("streamPosition")
        integerAdapter.toJson(writer, value_.streamPosition)
        writer.name("recommendations")
        recommendationsAdapter.toJson(writer, value_.recommendations)
        writer.name("assetCampaign")
        assetCampaignAdapter.toJson(writer, value_.assetCampaign)
        writer.name("collectionPdp")
        slugAdapter.toJson(writer, value_.collectionPdp)
        writer.name("collections")
        collectionsAdapter.toJson(writer, value_.collections)
        writer.name("trailers")
        trailersAdapter.toJson(writer, value_.trailers)
        writer.name("ageRating")
        ageRatingAdapter.toJson(writer, value_.ageRating)
        writer.name("airingType")
        // The last property written; endObject then closes the object opened above.
        airingTypeAdapter.toJson(writer, value_.airingType)
        writer.endObject()
    }

    /**
     * The builder capacity of 36 matches the built text exactly: a 21-character prefix, the 14
     * characters of LinearAssetDto and the closing parenthesis.
     */
    public override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("LinearAssetDto").append(')')
    }
}
