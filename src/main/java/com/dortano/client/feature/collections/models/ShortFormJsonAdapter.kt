/*
 * Converts a ShortForm to and from a JSON object with Moshi. The constructor looks up one adapter
 * per value type, and both directions share them. Several fields reuse the same adapter: string,
 * boolean, string-list and id values each go through one instance. fromJson matches each key
 * against the options table and stores the value in a nullable local. It then builds ShortForm,
 * throwing when id, type, genreList, images or providerVariantId is absent. toJson writes the same
 * keys in a fixed order, so output from toJson can be read back by fromJson.
 */
package com.dortano.client.feature.collections.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.selnelix.domain.common.ContentType
import com.dortano.backend.sections.dto.PlaybackMethod

/**
 * The Moshi instance is used only while the adapter fields are set up and is not stored, so each
 * lookup happens once per ShortFormJsonAdapter.
 */
class ShortFormJsonAdapter(moshi: Moshi) : JsonAdapter<ShortForm>() {

    /**
     * The position of each name in this list is the number that selectName returns, and it must
     * match the branch number in fromJson's when. For example, "genreList" is at position 6 and is
     * handled by branch 6. Inserting, removing or reordering a name shifts every later branch, and
     * values would be assigned to the wrong fields.
     */
    private val options = JsonReader.Options.of(
        "id",
        "slug",
        "type",
        "title",
        "classification",
        "genres",
        "genreList",
        "description",
        "images",
        "synopsis",
        "synopsisLong",
        "ottCertificate",
        "channel",
        "formats",
        "merlinAlternateId",
        "freeWheelCreativeId",
        "sectionNavigation",
        "duration",
        "programmeUuid",
        "seriesUuid",
        "runtime",
        "renderHint",
        "ratingPercentage",
        "providerVariantId",
        "placementTags",
        "contentSegments",
        "closedCaptioned",
        "subtitled",
        "editorialWarningText",
        "playbackMethod",
        "privacyRestrictions",
        "advisory",
        "ageRating",
        "autoplay",
        "audioDescribed",
        "streamPosition",
        "matchReason",
        "queryId",
        "objectId",
        "mainTitleInfo",
        "fanCriticRatings",
        "badging",
        "assetCampaign",
        "ctaSets",
        "ctasBucket"
    )

    /**
     * Shared by id and providerVariantId, the two string fields that fromJson requires to be
     * non-null. The last argument names a field only for Moshi's lookup error messages, so reusing
     * the adapter for other fields is harmless.
     */
    private val idAdapter = moshi.adapter<String>(String::class.java, emptySet(), "id")

    /**
     * Despite its "slug" label, this one adapter serves every optional string field in both
     * directions, from title through objectId.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "slug")

    private val typeAdapter = moshi.adapter<ContentType>(ContentType::class.java, emptySet(),"type")

    private val genresAdapter = moshi.adapter<List<Genre>>(
        Types.newParameterizedType(List::class.java, Genre::class.java),
        emptySet(),
        "genres"
    )

    private val genreListAdapter = moshi.adapter<List<GenreList>>(
        Types.newParameterizedType(List::class.java, GenreList::class.java),
        emptySet(),
        "genreList"
    )

    private val imagesAdapter = moshi.adapter<List<Image>>(
        Types.newParameterizedType(List::class.java, Image::class.java),
        emptySet(),
        "images"
    )

    private val channelAdapter = moshi.adapter<Channel>(Channel::class.java, emptySet(), "channel")

    private val formatsAdapter = moshi.adapter<Formats>(Formats::class.java, emptySet(), "formats")

    private val durationAdapter = moshi.adapter<Duration>(Duration::class.java, emptySet(), "duration")

    private val renderHintAdapter = moshi.adapter<RenderHint>(RenderHint::class.java, emptySet(), "renderHint")

    /**
     * javaObjectType asks for the boxed Float, so a JSON null can be held in the nullable
     * ratingPercentage. A primitive float has no null.
     */
    private val ratingPercentageAdapter = moshi.adapter<Float>(Float::class.javaObjectType, emptySet(), "ratingPercentage")

    private val placementTagsAdapter = moshi.adapter<List<PlacementTags>>(
        Types.newParameterizedType(List::class.java, PlacementTags::class.java),
        emptySet(),
        "placementTags"
    )

    /**
     * Reused for both contentSegments and privacyRestrictions, since both are plain lists of
     * strings.
     */
    private val stringListAdapter = moshi.adapter<List<String>>(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "contentSegments"
    )

    /**
     * Boxed Boolean so JSON null can be held. One instance serves closedCaptioned, subtitled,
     * autoplay and audioDescribed.
     */
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.javaObjectType, emptySet(), "closedCaptioned")

    private val playbackMethodAdapter = moshi.adapter<PlaybackMethod>(PlaybackMethod::class.java, emptySet(), "playbackMethod")

    private val advisoryListAdapter = moshi.adapter<List<Advisory>>(
        Types.newParameterizedType(List::class.java, Advisory::class.java),
        emptySet(),
        "advisory"
    )

    private val  ageRatingAdapter = moshi.adapter<AgeRating>(AgeRating::class.java, emptySet(), "ageRating")

    /**
     * Boxed Int so that streamPosition can stay null when JSON gives null.
     */
    private val integerAdapter = moshi.adapter<Int>(Int::class.javaObjectType, emptySet(), "streamPosition")

    private val mainTitleInfoListAdapter = moshi.adapter<List<MainTitleInfo>>(
        Types.newParameterizedType(List::class.java, MainTitleInfo::class.java),
        emptySet(),
        "mainTitleInfo"
    )

    private val fanCriticRatingsListAdapter = moshi.adapter<List<FanCriticRating>>(
        Types.newParameterizedType(List::class.java, FanCriticRating::class.java),
        emptySet(),
        "fanCriticRatings"
    )

    private val badgingAdapter = moshi.adapter<Badging>(Badging::class.java, emptySet(), "badging")

    private val assetCampaignAdapter = moshi.adapter<AssetSponsor>(AssetSponsor::class.java, emptySet(), "assetCampaign")

    /**
     * Map adapters read a JSON object whose member names become String keys and whose values go
     * through the value type's own adapter.
     */
    private val ctaSetsMapAdapter = moshi.adapter<Map<String,CtaSetList>>(
        Types.newParameterizedType(Map::class.java, String::class.java, CtaSetList::class.java),
        emptySet(),
        "ctaSets"
    )

    private val ctasBucketMapAdapter = moshi.adapter<Map<String,CtaBucket>>(
        Types.newParameterizedType(Map::class.java, String::class.java, CtaBucket::class.java),
        emptySet(),
        "ctasBucket"
    )

    /**
     * Reads one JSON object into a ShortForm. It collects values in locals during a single pass,
     * then checks the required ones only after the whole object has been read, so key order in the
     * input does not matter.
     */
    override fun fromJson(reader: JsonReader): ShortForm {
        // Every local starts null, so after the loop null means the key was absent or was an
        // explicit JSON null for an optional field. For required fields, an explicit null has
        // already thrown inside the loop.
        var contentId: String? = null
        var slug: String? = null
        var type: ContentType? = null
        var title: String? = null
        var classification: String? = null
        var genres: List<Genre>? = null
        var genreList: List<GenreList>? = null
        var description: String? = null
        var images: List<Image>? = null
        var synopsys: String? = null
        var synopsisLong: String? = null
        var ottCertificate: String? = null
        var channel: Channel? = null
        var formats: Formats? = null
        var merlinAlternateId: String? = null
        var freeWheelCreativeId: String? = null
        var sectionNavigation: String? = null
        var duration: Duration? = null
        var programmeUuid: String? = null
        var seriesUuid: String? = null
        var runtime: String? = null
        var renderHint: RenderHint? = null
        var ratingPercentage: Float? = null
        var providerVariantId: String? = null
        var placementTags: List<PlacementTags>? = null
        var contentSegments: List<String>? = null
        var closedCaptioned: Boolean? = null
        var subtitled: Boolean? = null
        var editorialWarningText: String? = null
        var playbackMethod: PlaybackMethod? = null
        var privacyRestrictions: List<String>? = null
        var advisory: List<Advisory>? = null
        var ageRating: AgeRating? = null
        var autoplay: Boolean? = null
        var audioDescribed: Boolean? = null
        var streamPosition: Int? = null
        var matchReason: String? = null
        var queryId: String? = null
        var objectId: String? = null
        var mainTitleInfo: List<MainTitleInfo>? = null
        var fanCriticRatings: List<FanCriticRating>? = null
        var badging: Badging? = null
        var assetCampaign: AssetSponsor? = null
        var ctaSets: Map<String, CtaSetList>? = null
        var ctasBucket: Map<String, CtaBucket>? = null

        // The input must be a JSON object; beginObject throws on any other token, and endObject
        // after the loop consumes the closing brace.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's position in options, or -1 for a name not in the list.
            when (reader.selectName(options)) {
                0 -> {
                    // id is required. An explicit null throws unexpectedNull here, naming the
                    // property and the reader's path. A missing key is caught later, when
                    // ShortForm is built.
                    contentId = idAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                }
                // Optional fields accept null and keep it. If a key appears twice, the later value
                // overwrites the earlier one.
                1 -> slug = stringAdapter.fromJson(reader)
                2 -> type =
                    typeAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)

                3 -> title = stringAdapter.fromJson(reader)
                4 -> classification = stringAdapter.fromJson(reader)
                5 -> genres = genresAdapter.fromJson(reader)
                // genreList is required: a null here throws at once, unlike genres in the previous
                // branch, which may be null.
                6 -> genreList = genreListAdapter.fromJson(reader)
                    ?: throw unexpectedNull(
                        "genreList",
                        "genreList",
                        reader
                    )

                7 -> description = stringAdapter.fromJson(reader)
                // images is required in the same way as genreList.
                8 -> images =
                    imagesAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "images",
                        "images",
                        reader
                    )

                // The value of the "synopsis" key is stored in the local synopsys, which later
                // feeds ShortForm's synopsis parameter.
                9 -> synopsys = stringAdapter.fromJson(reader)
                10 -> synopsisLong = stringAdapter.fromJson(reader)
                11 -> ottCertificate = stringAdapter.fromJson(reader)
                12 -> channel = channelAdapter.fromJson(reader)
                13 -> formats = formatsAdapter.fromJson(reader)
                14 -> merlinAlternateId = stringAdapter.fromJson(reader)
                15 -> freeWheelCreativeId = stringAdapter.fromJson(reader)
                16 -> sectionNavigation = stringAdapter.fromJson(reader)
                17 -> duration = durationAdapter.fromJson(reader)
                18 -> programmeUuid = stringAdapter.fromJson(reader)
                19 -> seriesUuid = stringAdapter.fromJson(reader)
                20 -> runtime = stringAdapter.fromJson(reader)
                21 -> renderHint = renderHintAdapter.fromJson(reader)
                22 -> ratingPercentage = ratingPercentageAdapter.fromJson(reader)
                // providerVariantId uses the required-id adapter and throws on an explicit null,
                // just like id.
                23 -> providerVariantId =
                    idAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "providerVariantId",
                        "providerVariantId",
                        reader
                    )

                24 -> placementTags = placementTagsAdapter.fromJson(reader)
                25 -> contentSegments = stringListAdapter.fromJson(reader)
                26 -> closedCaptioned = booleanAdapter.fromJson(reader)
                27 -> subtitled = booleanAdapter.fromJson(reader)
                28 -> editorialWarningText = stringAdapter.fromJson(reader)
                29 -> playbackMethod = playbackMethodAdapter.fromJson(reader)
                // privacyRestrictions shares the string-list adapter with contentSegments above.
                30 -> privacyRestrictions = stringListAdapter.fromJson(reader)
                31 -> advisory = advisoryListAdapter.fromJson(reader)
                32 -> ageRating = ageRatingAdapter.fromJson(reader)
                33 -> autoplay = booleanAdapter.fromJson(reader)
                34 -> audioDescribed = booleanAdapter.fromJson(reader)
                35 -> streamPosition = integerAdapter.fromJson(reader)
                36 -> matchReason = stringAdapter.fromJson(reader)
                37 -> queryId = stringAdapter.fromJson(reader)
                38 -> objectId = stringAdapter.fromJson(reader)
                39 -> mainTitleInfo = mainTitleInfoListAdapter.fromJson(reader)
                40 -> fanCriticRatings = fanCriticRatingsListAdapter.fromJson(reader)
                41 -> badging = badgingAdapter.fromJson(reader)
                42 -> assetCampaign = assetCampaignAdapter.fromJson(reader)
                43 -> ctaSets = ctaSetsMapAdapter.fromJson(reader)
                44 -> ctasBucket = ctasBucketMapAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The closing brace must be consumed before returning, so the reader is left right after
        // this object.
        reader.endObject()
        // Arguments are evaluated in the order written, so the required checks run as id, type,
        // genreList, images, providerVariantId. The first one that is absent raises
        // missingProperty. For example, input holding id and type but no genreList or images
        // reports genreList.
        return ShortForm(
            id = contentId ?: throw missingProperty("id", "id", reader),
            slug = slug,
            type = type ?: throw missingProperty("type", "type", reader),
            title = title,
            classification = classification,
            genres = genres,
            genreList = genreList ?: throw missingProperty("genreList", "genreList", reader),
            description = description,
            images = images ?: throw missingProperty("images", "images", reader),
            synopsis = synopsys,
            synopsisLong = synopsisLong,
            ottCertificate = ottCertificate,
            channel = channel,
            formats = formats,
            merlinAlternateId = merlinAlternateId,
            freeWheelCreativeId = freeWheelCreativeId,
            sectionNavigation = sectionNavigation,
            duration = duration,
            programmeUuid = programmeUuid,
            seriesUuid = seriesUuid,
            runtime = runtime,
            renderHint = renderHint,
            ratingPercentage = ratingPercentage,
            providerVariantId = providerVariantId
                ?: throw missingProperty("providerVariantId", "providerVariantId", reader),
            placementTags = placementTags,
            contentSegments = contentSegments,
            closedCaptioned = closedCaptioned,
            subtitled = subtitled,
            editorialWarningText = editorialWarningText,
            playbackMethod = playbackMethod,
            privacyRestrictions = privacyRestrictions,
            advisory = advisory,
            ageRating = ageRating,
            autoplay = autoplay,
            audioDescribed = audioDescribed,
            streamPosition = streamPosition,
            matchReason = matchReason,
            queryId = queryId,
            objectId = objectId,
            mainTitleInfo = mainTitleInfo,
            fanCriticRatings = fanCriticRatings,
            badging = badging,
            assetCampaign = assetCampaign,
            ctaSets = ctaSets,
            ctasBucket = ctasBucket,
        )
    }

    /**
     * Writes a non-null ShortForm as one JSON object. Passing null throws, so callers that may
     * hold null need nullSafe() around this adapter.
     */
    override fun toJson(writer: JsonWriter, shortForm: ShortForm?) {
        if (shortForm == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is written in a fixed order, whether or not it holds a value. Whether a null
        // value reaches the output depends on the field's adapter and on the writer's null
        // settings.
        writer.beginObject()
        // Each key written here matches a name in options, so output from this method can be
        // parsed again by fromJson.
        writer.name("id")
        idAdapter.toJson(writer, shortForm.id)
        writer.name("slug")
        stringAdapter.toJson(writer, shortForm.slug)
        writer.name("type")
        typeAdapter.toJson(writer, shortForm.type)
        writer.name("title")
        stringAdapter.toJson(writer, shortForm.title)
        writer.name("classification")
        stringAdapter.toJson(writer, shortForm.classification)
        writer.name("genres")
        genresAdapter.toJson(writer, shortForm.genres)
        writer.name("genreList")
        genreListAdapter.toJson(writer, shortForm.genreList)
        writer.name("description")
        stringAdapter.toJson(writer, shortForm.description)
        writer.name("images")
        imagesAdapter.toJson(writer, shortForm.images)
        // The synopsis property is written under "synopsis", the key that fromJson maps to its
        // synopsys local.
        writer.name("synopsis")
        stringAdapter.toJson(writer, shortForm.synopsis)
        writer.name("synopsisLong")
        stringAdapter.toJson(writer, shortForm.synopsisLong)
        writer.name("ottCertificate")
        stringAdapter.toJson(writer, shortForm.ottCertificate)
        writer.name("channel")
        channelAdapter.toJson(writer, shortForm.channel)
        writer.name("formats")
        formatsAdapter.toJson(writer, shortForm.formats)
        writer.name("merlinAlternateId")
        stringAdapter.toJson(writer, shortForm.merlinAlternateId)
        writer.name("freeWheelCreativeId")
        stringAdapter.toJson(writer, shortForm.freeWheelCreativeId)
        writer.name("sectionNavigation")
        stringAdapter.toJson(writer, shortForm.sectionNavigation)
        writer.name("duration")
        durationAdapter.toJson(writer, shortForm.duration)
        writer.name("programmeUuid")
        stringAdapter.toJson(writer, shortForm.programmeUuid)
        writer.name("seriesUuid")
        stringAdapter.toJson(writer, shortForm.seriesUuid)
        writer.name("runtime")
        stringAdapter.toJson(writer, shortForm.runtime)
        writer.name("renderHint")
        renderHintAdapter.toJson(writer, shortForm.renderHint)
        writer.name("ratingPercentage")
        ratingPercentageAdapter.toJson(writer, shortForm.ratingPercentage)
        writer.name("providerVariantId")
        // Written with the same adapter that reads it, so a value that round-trips stays a
        // non-null string.
        idAdapter.toJson(writer, shortForm.providerVariantId)
        writer.name("placementTags")
        placementTagsAdapter.toJson(writer, shortForm.placementTags)
        writer.name("contentSegments")
        stringListAdapter.toJson(writer, shortForm.contentSegments)
        writer.name("closedCaptioned")
        booleanAdapter.toJson(writer, shortForm.closedCaptioned)
        writer.name("subtitled")
        booleanAdapter.toJson(writer, shortForm.subtitled)
        writer.name("editorialWarningText")
        stringAdapter.toJson(writer, shortForm.editorialWarningText)
        writer.name("playbackMethod")
        playbackMethodAdapter.toJson(writer, shortForm.playbackMethod)
        writer.name("privacyRestrictions")
        // Written through the shared string-list adapter, matching how fromJson reads
        // privacyRestrictions.
        stringListAdapter.toJson(writer, shortForm.privacyRestrictions)
        writer.name("advisory")
        advisoryListAdapter.toJson(writer, shortForm.advisory)
        writer.name("ageRating")
        ageRatingAdapter.toJson(writer, shortForm.ageRating)
        writer.name("autoplay")
        booleanAdapter.toJson(writer, shortForm.autoplay)
        writer.name("audioDescribed")
        booleanAdapter.toJson(writer, shortForm.audioDescribed)
        writer.name("streamPosition")
        integerAdapter.toJson(writer, shortForm.streamPosition)
        writer.name("matchReason")
        stringAdapter.toJson(writer, shortForm.matchReason)
        writer.name("queryId")
        stringAdapter.toJson(writer, shortForm.queryId)
        writer.name("objectId")
        stringAdapter.toJson(writer, shortForm.objectId)
        writer.name("mainTitleInfo")
        mainTitleInfoListAdapter.toJson(writer, shortForm.mainTitleInfo)
        writer.name("fanCriticRatings")
        fanCriticRatingsListAdapter.toJson(writer, shortForm.fanCriticRatings)
        writer.name("badging")
        badgingAdapter.toJson(writer, shortForm.badging)
        writer.name("assetCampaign")
        assetCampaignAdapter.toJson(writer, shortForm.assetCampaign)
        writer.name("ctaSets")
        // Both map fields are written last, as JSON objects whose member names are the map keys.
        ctaSetsMapAdapter.toJson(writer, shortForm.ctaSets)
        writer.name("ctasBucket")
        ctasBucketMapAdapter.toJson(writer, shortForm.ctasBucket)

        // Closes the object opened by beginObject. Omitting it would leave the writer inside the
        // object and break later output.
        writer.endObject()
    }

    /**
     * Returns a fixed label naming ShortForm rather than any field values. The 31 passed to
     * buildString is only the builder's starting capacity.
     */
    override fun toString(): String {
        return buildString(31) {
            append("GeneratedJsonAdapter(").append("ShortForm").append(')')
        }
    }
}
