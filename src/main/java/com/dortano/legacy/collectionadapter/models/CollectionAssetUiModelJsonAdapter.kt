/*
 * Converts between JSON objects and CollectionAssetUiModel with Moshi, one JSON key per model
 * property, 128 in all. Reading makes one pass over the object: selectName maps each key to its
 * index in options, and the matching branch decodes the value into a local through one of the
 * delegate adapters built in the constructor. The same branch clears one bit in one of four Int
 * masks to record that the key was seen. After the object closes, the masks decide between the
 * primary constructor and the cached reflective default-arguments constructor, which fills absent
 * properties from the model's defaults. Writing emits every property in the same key order, and
 * the only state kept between calls is that cached constructor.
 */
package com.dortano.legacy.collectionadapter.models

import com.selnelix.domain.carouselTrailers.entity.TrailerItem
import com.selnelix.domain.common.AssetAccessRight
import com.selnelix.domain.common.ContentType
import com.selnelix.domain.common.LinkType
import com.selnelix.domain.immersivehighlights.ImmersiveHighlightsBackgroundImages
import com.selnelix.domain.node.entity.Campaign
import com.selnelix.domain.node.entity.CatalogueType
import com.selnelix.domain.node.entity.common.AlternativeDate
import com.selnelix.domain.node.entity.common.Badging
import com.selnelix.domain.node.entity.common.FanCriticRating
import com.selnelix.domain.node.entity.common.Images
import com.dortano.feature.contentratings.model.Advisory
import com.dortano.feature.contentratings.model.DynamicContentRating
import com.dortano.feature.contentratings.model.TargetAudience
import com.dortano.feature.downloads.model.DownloadItem.DownloadState
import com.dortano.player.model.SkipIntroMarkers
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.comcast.helio.player.media.Asset.StreamType
import java.lang.reflect.Constructor
import watchnext.SmartCallToAction

/**
 * Delegate adapters are resolved once, when this adapter is built, and every fromJson and toJson
 * call then reuses them; after construction the only field any method writes is constructorRef.
 * Construction fails if the given Moshi instance cannot supply an adapter for one of the nested
 * model types, so this adapter can only be created from a Moshi that knows all of them.
 */
class CollectionAssetUiModelJsonAdapter(moshi: Moshi) : JsonAdapter<CollectionAssetUiModel>() {
    /**
     * The position of each name is the index selectName returns, and fromJson's branch numbers and
     * mask bits both follow it: name i lands in mask i / 32 at bit i % 32. For example,
     * eventMonthDay sits at 45, so it clears bit 13 (0x2000) of mask1. Inserting or reordering a
     * name shifts every later branch and bit, so the when branches, the masks, toJson and both
     * constructor argument lists have to change together. Matching uses the exact key text, so a
     * key that differs only in letter case falls to the unknown-name branch and is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "providerSeriesId",
        "accessChannel",
        "accessRight",
        "accessibilityLabel",
        "advisory",
        "airTimeStamp",
        "airingType",
        "alias",
        "altText",
        "alternativeDate",
        "assetCampaign",
        "assetContentSegments",
        "assetIndex",
        "assetPdpAvailabilityInfo",
        "audioDescription",
        "availabilityInfo",
        "availableSeasons",
        "backgroundFocusUrl",
        "backgroundUnFocusUrl",
        "badging",
        "catalogueType",
        "certificate",
        "channelLogoStyle",
        "channelLogoUrlDark",
        "channelLogoUrlLight",
        "channelName",
        "children",
        "classification",
        "colorDominant",
        "colorSecondary",
        "colorUnfocus",
        "contentId",
        "contentRating",
        "displayStartTime",
        "downloadState",
        "duration",
        "durationInMilliseconds",
        "dynamicContentRatings",
        "endDateSecondsTimestamp",
        "endpoint",
        "episodeName",
        "episodeNumber",
        "episodeTitle",
        "episodesAsString",
        "eventDurationInSeconds",
        "eventMonthDay",
        "eventStage",
        "eventStartTimeInSeconds",
        "fanCriticRatings",
        "fanRatingIconUrl",
        "fanTomatoRatingPercentage",
        "filteredRatingPercentage",
        "genre",
        "genreList",
        "gracenoteId",
        "gracenoteSeriesId",
        "groupCampaign",
        "hasDownloadContentEntitlement",
        "id",
        "images",
        "immersiveHighlightsImages",
        "isDownloadable",
        "isNow",
        "isViewAll",
        "itemsCount",
        "linkIdRank",
        "linkType",
        "linkedContentId",
        "longAvailabilityInfo",
        "matchReason",
        "message",
        "nodeId",
        "nowAndNextUrl",
        "oceanId",
        "offerStartTime",
        "parentIndex",
        "parentRailCollectionGroupMetaData",
        "pdpEndpoint",
        "pdpEpisodeTitle",
        "playerTitleForEpisode",
        "preTimeInfo",
        "progress",
        "providerSeasonId",
        "providerVariantId",
        "railEndpoint",
        "railGroupId",
        "railId",
        "railLinkId",
        "ratingIconUrl",
        "ratingPercentage",
        "seasonAsString",
        "seasonEpisode",
        "seasonNumber",
        "sectionNavigation",
        "seriesContentSegments",
        "seriesId",
        "seriesName",
        "seriesUuid",
        "serviceKey",
        "showMoreOption",
        "showPremiumBadge",
        "size",
        "skipIntroMarkers",
        "slug",
        "smartCallToAction",
        "starringList",
        "startOfCredits",
        "streamPosition",
        "streamType",
        "subGenreList",
        "synopsis",
        "tagline",
        "targetAudience",
        "tileFallbackUrl",
        "tileImageUrl",
        "timeInfo",
        "title",
        "trailerItem",
        "type",
        "upcoming",
        "uuid",
        "viewAllText",
        "year",
        "privacyRestrictions",
        "railTemplate",
        "railTitle",
        "accessibilityActionLabel",
        "identifier"
    )

    /**
     * Serves every String? property; the trailing name only records which property the lookup was
     * made for. A JSON null decodes to null, and the branches that use this adapter add no check,
     * so an explicit null is stored as null.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "providerSeriesId"
    )

    private val accessRightAdapter: JsonAdapter<AssetAccessRight?> = moshi.adapter(
        AssetAccessRight::class.java,
        emptySet(),
        "accessRight"
    )

    /**
     * Types.newParameterizedType keeps the element type, so Moshi supplies a list adapter that
     * decodes each element as Advisory; List::class.java on its own would not carry that element
     * type.
     */
    private val advisoryListAdapter: JsonAdapter<List<Advisory>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Advisory::class.java),
        emptySet(),
        "advisory"
    )

    /**
     * Boxed Int, so a JSON null decodes to null; every nullable Int property shares this adapter.
     * A number such as 1.5, or one beyond Int range, fails the read instead of being rounded or
     * truncated.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "airTimeStamp"
    )

    private val alternativeDateListAdapter: JsonAdapter<List<AlternativeDate>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, AlternativeDate::class.java),
        emptySet(),
        "alternativeDate"
    )

    private val campaignAdapter: JsonAdapter<Campaign?> = moshi.adapter(
        Campaign::class.java,
        emptySet(),
        "assetCampaign"
    )

    /**
     * One list adapter serves all List<String>? properties: assetContentSegments, genreList,
     * seriesContentSegments, subGenreList and privacyRestrictions.
     */
    private val stringListAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "assetContentSegments"
    )

    /**
     * Primitive boolean adapter shared by audioDescription, isDownloadable, isNow, isViewAll,
     * showMoreOption, showPremiumBadge and upcoming. Kotlin still types its fromJson result as
     * nullable, so each of those branches adds an elvis throw that turns a JSON null into an error
     * rather than a silent false.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!,
        emptySet(),
        "audioDescription"
    )

    /**
     * Same String lookup as stringAdapter; the difference is only the non-null Kotlin type. The
     * branches for backgroundFocusUrl, backgroundUnFocusUrl, colorDominant, colorSecondary,
     * colorUnfocus, eventMonthDay, nodeId and oceanId pair it with a null check, and toJson writes
     * those same properties through it.
     */
    private val requiredStringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "backgroundFocusUrl"
    )

    private val badgingAdapter: JsonAdapter<Badging?> = moshi.adapter(
        Badging::class.java,
        emptySet(),
        "badging"
    )

    private val catalogueTypeAdapter: JsonAdapter<CatalogueType?> = moshi.adapter(
        CatalogueType::class.java,
        emptySet(),
        "catalogueType"
    )

    /**
     * Boxed Double for displayStartTime, endDateSecondsTimestamp, eventDurationInSeconds,
     * eventStartTimeInSeconds, offerStartTime and progress. An integer in the JSON such as 30
     * reads as 30.0, and a JSON null reads as null.
     */
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(
        Double::class.javaObjectType,
        emptySet(),
        "displayStartTime"
    )

    private val downloadStateAdapter: JsonAdapter<DownloadState?> = moshi.adapter(
        DownloadState::class.java,
        emptySet(),
        "downloadState"
    )

    /**
     * Boxed Long for durationInMilliseconds, startOfCredits and streamPosition; a JSON null reads
     * as null.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType,
        emptySet(),
        "durationInMilliseconds"
    )

    /**
     * Element type DynamicContentRating is kept in the parameterized type, as with the advisory
     * list.
     */
    private val dynamicContentRatingListAdapter: JsonAdapter<List<DynamicContentRating>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                DynamicContentRating::class.java
            ),
            emptySet(),
            "dynamicContentRatings"
        )

    private val fanCriticRatingListAdapter: JsonAdapter<List<FanCriticRating>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, FanCriticRating::class.java),
        emptySet(),
        "fanCriticRatings"
    )

    /**
     * Boxed Boolean, unlike booleanAdapter, so hasDownloadContentEntitlement may be null on both
     * read and write; its branch in fromJson has no null check.
     */
    private val hasDownloadContentEntitlementAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "hasDownloadContentEntitlement"
    )

    private val imagesAdapter: JsonAdapter<Images?> = moshi.adapter(
        Images::class.java,
        emptySet(),
        "images"
    )

    private val immersiveHighlightsImagesAdapter: JsonAdapter<ImmersiveHighlightsBackgroundImages?> =
        moshi.adapter(
            ImmersiveHighlightsBackgroundImages::class.java,
            emptySet(),
            "immersiveHighlightsImages"
        )

    /**
     * Primitive int, used only for itemsCount, the one Int property that must not be null. Its
     * branch rejects a JSON null, and its local starts at 0 so the reflective constructor can
     * unbox it when the key is absent.
     */
    private val itemsCountAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "itemsCount"
    )

    /**
     * Non-null LinkType: the linkType branch throws on a JSON null, while a missing key is left to
     * the model's default.
     */
    private val linkTypeAdapter: JsonAdapter<LinkType> = moshi.adapter(
        LinkType::class.java,
        emptySet(),
        "linkType"
    )

    private val parentRailCollectionGroupMetaDataAdapter: JsonAdapter<ParentRailCollectionGroupMetaData?> =
        moshi.adapter(
            ParentRailCollectionGroupMetaData::class.java,
            emptySet(),
            "parentRailCollectionGroupMetaData"
        )

    private val skipIntroMarkersAdapter: JsonAdapter<SkipIntroMarkers?> = moshi.adapter(
        SkipIntroMarkers::class.java,
        emptySet(),
        "skipIntroMarkers"
    )

    /**
     * Non-null SmartCallToAction: a JSON null for this key throws in fromJson, and toJson always
     * writes a value through it.
     */
    private val smartCallToActionAdapter: JsonAdapter<SmartCallToAction> = moshi.adapter(
        SmartCallToAction::class.java,
        emptySet(),
        "smartCallToAction"
    )

    private val streamTypeAdapter: JsonAdapter<StreamType?> = moshi.adapter(
        StreamType::class.java,
        emptySet(),
        "streamType"
    )

    private val targetAudienceAdapter: JsonAdapter<TargetAudience?> = moshi.adapter(
        TargetAudience::class.java,
        emptySet(),
        "targetAudience"
    )

    private val trailerItemAdapter: JsonAdapter<TrailerItem?> = moshi.adapter(
        TrailerItem::class.java,
        emptySet(),
        "trailerItem"
    )

    /**
     * Reads and writes the JSON key "type" as a nullable ContentType.
     */
    private val typeAdapter: JsonAdapter<ContentType?> = moshi.adapter(
        ContentType::class.java,
        emptySet(),
        "type"
    )

    @Volatile
    private var constructorRef: Constructor<CollectionAssetUiModel>? = null

    /**
     * Reads one JSON object into a model in a single pass; the reader must be at the start of an
     * object or beginObject fails. Each known key is decoded into its local and marked in the
     * masks, and unknown keys are skipped with their values. A JSON null for a non-null property
     * throws immediately. A missing key is not checked here: it leaves its mask bit set, so the
     * model's default is used in its place.
     */
    override fun fromJson(reader: JsonReader): CollectionAssetUiModel {
        // One local per property, mostly starting at null; whether a key was seen is read from the
        // masks, not from these values, because a nullable property may legitimately have been
        // read as null.
        var providerSeriesId: String? = null
        var accessChannel: String? = null
        var accessRight: AssetAccessRight? = null
        var accessibilityLabel: String? = null
        var advisory: List<Advisory>? = null
        var airTimeStamp: Int? = null
        var airingType: String? = null
        var alias: String? = null
        var altText: String? = null
        var alternativeDate: List<AlternativeDate>? = null
        var assetCampaign: Campaign? = null
        var assetContentSegments: List<String>? = null
        var assetIndex: Int? = null
        var assetPdpAvailabilityInfo: String? = null
        // Starts at false rather than null because the reflective constructor declares this
        // parameter as a primitive boolean, and newInstance cannot unbox null into it. When the
        // key is absent the bit stays set, so the model's default replaces this false.
        var audioDescription: Boolean? = false
        var availabilityInfo: String? = null
        var availableSeasons: Int? = null
        var backgroundFocusUrl: String? = null
        var backgroundUnFocusUrl: String? = null
        var badging: Badging? = null
        var catalogueType: CatalogueType? = null
        var certificate: String? = null
        var channelLogoStyle: String? = null
        var channelLogoUrlDark: String? = null
        var channelLogoUrlLight: String? = null
        var channelName: String? = null
        var children: Int? = null
        var classification: String? = null
        var colorDominant: String? = null
        var colorSecondary: String? = null
        var colorUnfocus: String? = null
        var contentId: String? = null
        var contentRating: Int? = null
        var displayStartTime: Double? = null
        var downloadState: DownloadState? = null
        var duration: String? = null
        var durationInMilliseconds: Long? = null
        var dynamicContentRatings: List<DynamicContentRating>? = null
        var endDateSecondsTimestamp: Double? = null
        var endpoint: String? = null
        var episodeName: String? = null
        var episodeNumber: Int? = null
        var episodeTitle: String? = null
        var episodesAsString: String? = null
        var eventDurationInSeconds: Double? = null
        var eventMonthDay: String? = null
        var eventStage: String? = null
        var eventStartTimeInSeconds: Double? = null
        var fanCriticRatings: List<FanCriticRating>? = null
        var fanRatingIconUrl: String? = null
        var fanTomatoRatingPercentage: String? = null
        var filteredRatingPercentage: String? = null
        var genre: String? = null
        var genreList: List<String>? = null
        var gracenoteId: String? = null
        var gracenoteSeriesId: String? = null
        var groupCampaign: Campaign? = null
        var hasDownloadContentEntitlement: Boolean? = null
        var id: String? = null
        var images: Images? = null
        var immersiveHighlightsImages: ImmersiveHighlightsBackgroundImages? = null
        // isDownloadable, isNow and isViewAll start at false for the same unboxing reason as
        // audioDescription.
        var isDownloadable: Boolean? = false
        var isNow: Boolean? = false
        var isViewAll: Boolean? = false
        // Starts at 0, not null, because itemsCount is a primitive int parameter of the reflective
        // constructor.
        var itemsCount: Int? = 0
        var linkIdRank: Int? = null
        var linkType: LinkType? = null
        var linkedContentId: String? = null
        var longAvailabilityInfo: String? = null
        var matchReason: String? = null
        var message: String? = null
        var nodeId: String? = null
        var nowAndNextUrl: String? = null
        var oceanId: String? = null
        var offerStartTime: Double? = null
        var parentIndex: Int? = null
        var parentRailCollectionGroupMetaData: ParentRailCollectionGroupMetaData? = null
        var pdpEndpoint: String? = null
        var pdpEpisodeTitle: String? = null
        var playerTitleForEpisode: String? = null
        var preTimeInfo: String? = null
        var progress: Double? = null
        var providerSeasonId: String? = null
        var providerVariantId: String? = null
        var railEndpoint: String? = null
        var railGroupId: String? = null
        var railId: String? = null
        var railLinkId: String? = null
        var ratingIconUrl: String? = null
        var ratingPercentage: String? = null
        var seasonAsString: String? = null
        var seasonEpisode: String? = null
        var seasonNumber: Int? = null
        var sectionNavigation: String? = null
        var seriesContentSegments: List<String>? = null
        var seriesId: String? = null
        var seriesName: String? = null
        var seriesUuid: String? = null
        var serviceKey: String? = null
        // showMoreOption and showPremiumBadge are primitive booleans in the reflective
        // constructor, hence false rather than null.
        var showMoreOption: Boolean? = false
        var showPremiumBadge: Boolean? = false
        var size: String? = null
        var skipIntroMarkers: SkipIntroMarkers? = null
        var slug: String? = null
        var smartCallToAction: SmartCallToAction? = null
        var starringList: String? = null
        var startOfCredits: Long? = null
        var streamPosition: Long? = null
        var streamType: StreamType? = null
        var subGenreList: List<String>? = null
        var synopsis: String? = null
        var tagline: String? = null
        var targetAudience: TargetAudience? = null
        var tileFallbackUrl: String? = null
        var tileImageUrl: String? = null
        var timeInfo: String? = null
        var title: String? = null
        var trailerItem: TrailerItem? = null
        var type: ContentType? = null
        // upcoming starts at false for the same primitive-parameter reason.
        var upcoming: Boolean? = false
        var uuid: String? = null
        var viewAllText: String? = null
        var year: String? = null
        var privacyRestrictions: List<String>? = null
        var railTemplate: String? = null
        var railTitle: String? = null
        var accessibilityActionLabel: String? = null
        var identifier: String? = null

        // Each cleared bit marks a property that was present in the JSON (32 properties per mask).
        var mask0 = -1
        // Starting at -1 sets all 32 bits, meaning every property is absent. Four masks cover the
        // 128 properties exactly: indices 0–31, 32–63, 64–95 and 96–127.
        var mask1 = -1
        var mask2 = -1
        var mask3 = -1
        reader.beginObject()
        // Keys may arrive in any order. A repeated key is decoded again, so its last value wins,
        // and its bit simply stays cleared.
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 when the key is not listed.
            when (reader.selectName(options)) {
                -1 -> {
                    // For -1, selectName has not consumed the name, so skipName must drop it
                    // before skipValue discards the value. That value may be a whole nested object
                    // or array. Without both calls the reader would still be positioned on the
                    // name, and the next selectName would misread the stream.
                    reader.skipName()
                    reader.skipValue()
                }

                // Nullable property: an explicit JSON null is stored and still clears the bit, so
                // {"providerSeriesId": null} passes null into the model instead of its default.
                // Each branch clears only its own bit, using the complement of 1 shl (index % 32).
                0 -> {
                    providerSeriesId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    accessChannel = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }

                2 -> {
                    accessRight = accessRightAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }

                3 -> {
                    accessibilityLabel = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }

                4 -> {
                    advisory = advisoryListAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    airTimeStamp = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }

                6 -> {
                    airingType = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }

                7 -> {
                    alias = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }

                8 -> {
                    altText = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }

                9 -> {
                    alternativeDate = alternativeDateListAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }

                10 -> {
                    assetCampaign = campaignAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }

                11 -> {
                    assetContentSegments = stringListAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800.inv()
                }

                12 -> {
                    assetIndex = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000.inv()
                }

                13 -> {
                    assetPdpAvailabilityInfo = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2000.inv()
                }

                // Non-null property: a JSON null throws here and ends the whole read. As a result,
                // once this bit is cleared the value is never null, neither for the cast in the
                // direct call nor for the primitive argument in the reflective one.
                14 -> {
                    audioDescription = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("audioDescription", "audioDescription", reader)
                    mask0 = mask0 and 0x4000.inv()
                }

                15 -> {
                    availabilityInfo = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8000.inv()
                }

                16 -> {
                    availableSeasons = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10000.inv()
                }

                // Required only in the sense of non-null: a null value throws, but a missing key
                // is accepted and left to the model's default.
                17 -> {
                    backgroundFocusUrl = requiredStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "backgroundFocusUrl",
                            "backgroundFocusUrl",
                            reader
                        )
                    mask0 = mask0 and 0x20000.inv()
                }

                18 -> {
                    backgroundUnFocusUrl = requiredStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "backgroundUnFocusUrl",
                            "backgroundUnFocusUrl",
                            reader
                        )
                    mask0 = mask0 and 0x40000.inv()
                }

                19 -> {
                    badging = badgingAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80000.inv()
                }

                20 -> {
                    catalogueType = catalogueTypeAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100000.inv()
                }

                21 -> {
                    certificate = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200000.inv()
                }

                22 -> {
                    channelLogoStyle = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400000.inv()
                }

                23 -> {
                    channelLogoUrlDark = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800000.inv()
                }

                24 -> {
                    channelLogoUrlLight = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000000.inv()
                }

                25 -> {
                    channelName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2000000.inv()
                }

                26 -> {
                    children = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4000000.inv()
                }

                // colorDominant, colorSecondary and colorUnfocus all reject a JSON null, unlike
                // the nullable strings around them.
                27 -> {
                    classification = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8000000.inv()
                }

                28 -> {
                    colorDominant = requiredStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("colorDominant", "colorDominant", reader)
                    mask0 = mask0 and 0x10000000.inv()
                }

                29 -> {
                    colorSecondary = requiredStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("colorSecondary", "colorSecondary", reader)
                    mask0 = mask0 and 0x20000000.inv()
                }

                30 -> {
                    colorUnfocus = requiredStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("colorUnfocus", "colorUnfocus", reader)
                    mask0 = mask0 and 0x40000000.inv()
                }

                // Index 31 is the top bit of mask0. 0x7fffffff is the complement of 1 shl 31,
                // written out as an Int literal because 0x80000000 would be typed as a Long in
                // Kotlin.
                31 -> {
                    contentId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x7fffffff
                }

                // From index 32 on, the bits move to mask1 and restart at bit 0: index 32 clears
                // 0x1, index 33 clears 0x2, and so on up to index 63.
                32 -> {
                    contentRating = integerAdapter.fromJson(reader)
                    mask1 = mask1 and 0x1.inv()
                }

                33 -> {
                    displayStartTime = doubleAdapter.fromJson(reader)
                    mask1 = mask1 and 0x2.inv()
                }

                34 -> {
                    downloadState = downloadStateAdapter.fromJson(reader)
                    mask1 = mask1 and 0x4.inv()
                }

                35 -> {
                    duration = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x8.inv()
                }

                36 -> {
                    durationInMilliseconds = longAdapter.fromJson(reader)
                    mask1 = mask1 and 0x10.inv()
                }

                37 -> {
                    dynamicContentRatings = dynamicContentRatingListAdapter.fromJson(reader)
                    mask1 = mask1 and 0x20.inv()
                }

                38 -> {
                    endDateSecondsTimestamp = doubleAdapter.fromJson(reader)
                    mask1 = mask1 and 0x40.inv()
                }

                39 -> {
                    endpoint = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x80.inv()
                }

                40 -> {
                    episodeName = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x100.inv()
                }

                41 -> {
                    episodeNumber = integerAdapter.fromJson(reader)
                    mask1 = mask1 and 0x200.inv()
                }

                42 -> {
                    episodeTitle = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x400.inv()
                }

                43 -> {
                    episodesAsString = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x800.inv()
                }

                44 -> {
                    eventDurationInSeconds = doubleAdapter.fromJson(reader)
                    mask1 = mask1 and 0x1000.inv()
                }

                45 -> {
                    // eventMonthDay rejects a JSON null, unlike the other event fields; it is
                    // index 45, so it clears mask1 bit 13.
                    eventMonthDay = requiredStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("eventMonthDay", "eventMonthDay", reader)
                    mask1 = mask1 and 0x2000.inv()
                }

                46 -> {
                    eventStage = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x4000.inv()
                }

                47 -> {
                    eventStartTimeInSeconds = doubleAdapter.fromJson(reader)
                    mask1 = mask1 and 0x8000.inv()
                }

                48 -> {
                    fanCriticRatings = fanCriticRatingListAdapter.fromJson(reader)
                    mask1 = mask1 and 0x10000.inv()
                }

                49 -> {
                    fanRatingIconUrl = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x20000.inv()
                }

                50 -> {
                    fanTomatoRatingPercentage = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x40000.inv()
                }

                51 -> {
                    filteredRatingPercentage = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x80000.inv()
                }

                52 -> {
                    genre = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x100000.inv()
                }

                53 -> {
                    genreList = stringListAdapter.fromJson(reader)
                    mask1 = mask1 and 0x200000.inv()
                }

                54 -> {
                    gracenoteId = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x400000.inv()
                }

                55 -> {
                    gracenoteSeriesId = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x800000.inv()
                }

                56 -> {
                    groupCampaign = campaignAdapter.fromJson(reader)
                    mask1 = mask1 and 0x1000000.inv()
                }

                57 -> {
                    // Nullable Boolean with no null check: JSON null, true and false are all
                    // accepted and mark the key as present.
                    hasDownloadContentEntitlement = hasDownloadContentEntitlementAdapter.fromJson(
                        reader
                    )
                    mask1 = mask1 and 0x2000000.inv()
                }

                58 -> {
                    id = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x4000000.inv()
                }

                59 -> {
                    images = imagesAdapter.fromJson(reader)
                    mask1 = mask1 and 0x8000000.inv()
                }

                60 -> {
                    immersiveHighlightsImages = immersiveHighlightsImagesAdapter.fromJson(reader)
                    mask1 = mask1 and 0x10000000.inv()
                }

                61 -> {
                    isDownloadable = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isDownloadable", "isDownloadable", reader)
                    mask1 = mask1 and 0x20000000.inv()
                }

                62 -> {
                    isNow = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isNow", "isNow", reader)
                    mask1 = mask1 and 0x40000000.inv()
                }

                // Index 63 is the top bit of mask1, cleared with the Int literal 0x7fffffff for
                // the same reason as index 31.
                63 -> {
                    isViewAll = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isViewAll", "isViewAll", reader)
                    mask1 = mask1 and 0x7fffffff
                }

                // A JSON null throws here. A value outside Int range fails inside
                // itemsCountAdapter before this branch can store anything.
                64 -> {
                    itemsCount = itemsCountAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("itemsCount", "itemsCount", reader)
                    mask2 = mask2 and 0x1.inv()
                }

                65 -> {
                    linkIdRank = integerAdapter.fromJson(reader)
                    mask2 = mask2 and 0x2.inv()
                }

                // linkType must not be null once present. Whether an unknown value is accepted is
                // decided by LinkType's own adapter.
                66 -> {
                    linkType = linkTypeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("linkType", "linkType", reader)
                    mask2 = mask2 and 0x4.inv()
                }

                67 -> {
                    linkedContentId = stringAdapter.fromJson(reader)
                    mask2 = mask2 and 0x8.inv()
                }

                68 -> {
                    longAvailabilityInfo = stringAdapter.fromJson(reader)
                    mask2 = mask2 and 0x10.inv()
                }

                69 -> {
                    matchReason = stringAdapter.fromJson(reader)
                    mask2 = mask2 and 0x20.inv()
                }

                70 -> {
                    message = stringAdapter.fromJson(reader)
                    mask2 = mask2 and 0x40.inv()
                }

                71 -> {
                    // nodeId and oceanId both throw on a JSON null but may be absent.
                    nodeId = requiredStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("nodeId", "nodeId", reader)
                    mask2 = mask2 and 0x80.inv()
                }

                72 -> {
                    nowAndNextUrl = stringAdapter.fromJson(reader)
                    mask2 = mask2 and 0x100.inv()
                }

                73 -> {
                    oceanId = requiredStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("oceanId", "oceanId", reader)
                    mask2 = mask2 and 0x200.inv()
                }

                74 -> {
                    offerStartTime = doubleAdapter.fromJson(reader)
                    mask2 = mask2 and 0x400.inv()
                }

                75 -> {
                    parentIndex = integerAdapter.fromJson(reader)
                    mask2 = mask2 and 0x800.inv()
                }

                76 -> {
                    parentRailCollectionGroupMetaData = parentRailCollectionGroupMetaDataAdapter.fromJson(
                        reader
                    )
                    mask2 = mask2 and 0x1000.inv()
                }

                77 -> {
                    pdpEndpoint = stringAdapter.fromJson(reader)
                    mask2 = mask2 and 0x2000.inv()
                }

                78 -> {
                    pdpEpisodeTitle = stringAdapter.fromJson(reader)
                    mask2 = mask2 and 0x4000.inv()
                }

                79 -> {
                    playerTitleForEpisode = stringAdapter.fromJson(reader)
                    mask2 = mask2 and 0x8000.inv()
                }

                80 -> {
                    preTimeInfo = stringAdapter.fromJson(reader)
                    mask2 = mask2 and 0x10000.inv()
                }

                81 -> {
                    progress = doubleAdapter.fromJson(reader)
                    mask2 = mask2 and 0x20000.inv()
                }

                82 -> {
                    providerSeasonId = stringAdapter.fromJson(reader)
                    mask2 = mask2 and 0x40000.inv()
                }

                83 -> {
                    providerVariantId = stringAdapter.fromJson(reader)
                    mask2 = mask2 and 0x80000.inv()
                }

                84 -> {
                    railEndpoint = stringAdapter.fromJson(reader)
                    mask2 = mask2 and 0x100000.inv()
                }

                85 -> {
                    railGroupId = stringAdapter.fromJson(reader)
                    mask2 = mask2 and 0x200000.inv()
                }

                86 -> {
                    railId = stringAdapter.fromJson(reader)
                    mask2 = mask2 and 0x400000.inv()
                }

                87 -> {
                    railLinkId = stringAdapter.fromJson(reader)
                    mask2 = mask2 and 0x800000.inv()
                }

                88 -> {
                    ratingIconUrl = stringAdapter.fromJson(reader)
                    mask2 = mask2 and 0x1000000.inv()
                }

                89 -> {
                    ratingPercentage = stringAdapter.fromJson(reader)
                    mask2 = mask2 and 0x2000000.inv()
                }

                90 -> {
                    seasonAsString = stringAdapter.fromJson(reader)
                    mask2 = mask2 and 0x4000000.inv()
                }

                91 -> {
                    seasonEpisode = stringAdapter.fromJson(reader)
                    mask2 = mask2 and 0x8000000.inv()
                }

                92 -> {
                    seasonNumber = integerAdapter.fromJson(reader)
                    mask2 = mask2 and 0x10000000.inv()
                }

                93 -> {
                    sectionNavigation = stringAdapter.fromJson(reader)
                    mask2 = mask2 and 0x20000000.inv()
                }

                94 -> {
                    seriesContentSegments = stringListAdapter.fromJson(reader)
                    mask2 = mask2 and 0x40000000.inv()
                }

                // Index 95 is the top bit of mask2.
                95 -> {
                    seriesId = stringAdapter.fromJson(reader)
                    mask2 = mask2 and 0x7fffffff
                }

                // Index 96 starts mask3, which holds the last 32 properties.
                96 -> {
                    seriesName = stringAdapter.fromJson(reader)
                    mask3 = mask3 and 0x1.inv()
                }

                97 -> {
                    seriesUuid = stringAdapter.fromJson(reader)
                    mask3 = mask3 and 0x2.inv()
                }

                98 -> {
                    serviceKey = stringAdapter.fromJson(reader)
                    mask3 = mask3 and 0x4.inv()
                }

                99 -> {
                    showMoreOption = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("showMoreOption", "showMoreOption", reader)
                    mask3 = mask3 and 0x8.inv()
                }

                100 -> {
                    showPremiumBadge = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("showPremiumBadge", "showPremiumBadge", reader)
                    mask3 = mask3 and 0x10.inv()
                }

                101 -> {
                    size = stringAdapter.fromJson(reader)
                    mask3 = mask3 and 0x20.inv()
                }

                102 -> {
                    skipIntroMarkers = skipIntroMarkersAdapter.fromJson(reader)
                    mask3 = mask3 and 0x40.inv()
                }

                103 -> {
                    slug = stringAdapter.fromJson(reader)
                    mask3 = mask3 and 0x80.inv()
                }

                104 -> {
                    // A JSON null for smartCallToAction throws. It is index 104, so it clears bit
                    // 8 (0x100) of mask3.
                    smartCallToAction = smartCallToActionAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "smartCallToAction",
                            "smartCallToAction",
                            reader
                        )
                    mask3 = mask3 and 0x100.inv()
                }

                105 -> {
                    starringList = stringAdapter.fromJson(reader)
                    mask3 = mask3 and 0x200.inv()
                }

                106 -> {
                    startOfCredits = longAdapter.fromJson(reader)
                    mask3 = mask3 and 0x400.inv()
                }

                107 -> {
                    streamPosition = longAdapter.fromJson(reader)
                    mask3 = mask3 and 0x800.inv()
                }

                108 -> {
                    streamType = streamTypeAdapter.fromJson(reader)
                    mask3 = mask3 and 0x1000.inv()
                }

                109 -> {
                    subGenreList = stringListAdapter.fromJson(reader)
                    mask3 = mask3 and 0x2000.inv()
                }

                110 -> {
                    synopsis = stringAdapter.fromJson(reader)
                    mask3 = mask3 and 0x4000.inv()
                }

                111 -> {
                    tagline = stringAdapter.fromJson(reader)
                    mask3 = mask3 and 0x8000.inv()
                }

                112 -> {
                    targetAudience = targetAudienceAdapter.fromJson(reader)
                    mask3 = mask3 and 0x10000.inv()
                }

                113 -> {
                    tileFallbackUrl = stringAdapter.fromJson(reader)
                    mask3 = mask3 and 0x20000.inv()
                }

                114 -> {
                    tileImageUrl = stringAdapter.fromJson(reader)
                    mask3 = mask3 and 0x40000.inv()
                }

                115 -> {
                    timeInfo = stringAdapter.fromJson(reader)
                    mask3 = mask3 and 0x80000.inv()
                }

                116 -> {
                    title = stringAdapter.fromJson(reader)
                    mask3 = mask3 and 0x100000.inv()
                }

                117 -> {
                    trailerItem = trailerItemAdapter.fromJson(reader)
                    mask3 = mask3 and 0x200000.inv()
                }

                118 -> {
                    type = typeAdapter.fromJson(reader)
                    mask3 = mask3 and 0x400000.inv()
                }

                119 -> {
                    // upcoming rejects a JSON null like the other primitive booleans.
                    upcoming = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("upcoming", "upcoming", reader)
                    mask3 = mask3 and 0x800000.inv()
                }

                120 -> {
                    uuid = stringAdapter.fromJson(reader)
                    mask3 = mask3 and 0x1000000.inv()
                }

                121 -> {
                    viewAllText = stringAdapter.fromJson(reader)
                    mask3 = mask3 and 0x2000000.inv()
                }

                122 -> {
                    year = stringAdapter.fromJson(reader)
                    mask3 = mask3 and 0x4000000.inv()
                }

                123 -> {
                    privacyRestrictions = stringListAdapter.fromJson(reader)
                    mask3 = mask3 and 0x8000000.inv()
                }

                124 -> {
                    railTemplate = stringAdapter.fromJson(reader)
                    mask3 = mask3 and 0x10000000.inv()
                }

                125 -> {
                    railTitle = stringAdapter.fromJson(reader)
                    mask3 = mask3 and 0x20000000.inv()
                }

                126 -> {
                    accessibilityActionLabel = stringAdapter.fromJson(reader)
                    mask3 = mask3 and 0x40000000.inv()
                }

                127 -> {
                    // Index 127 is the top bit of mask3 and the last entry in options; a further
                    // property would need a fifth mask in every place that builds or passes the
                    // masks.
                    identifier = stringAdapter.fromJson(reader)
                    mask3 = mask3 and 0x7fffffff
                }
            }
        }
        // Consumes the closing brace so the reader ends up just after this object, which matters
        // when the object is one element of an enclosing array or object.
        reader.endObject()

        // All four masks are 0 only if every one of the 128 keys was seen. A single missing key
        // blocks this branch: with no title (index 116), mask3 ends as 0x100000, bit 20, and the
        // reflective path runs instead. The as casts in the direct call cannot fail here, because
        // every non-null local was read through a null check.
        if (mask0 == 0 && mask1 == 0 && mask2 == 0 && mask3 == 0) {
            // Every property was present, so the primary constructor can be called directly.
            return CollectionAssetUiModel(
                providerSeriesId = providerSeriesId,
                accessChannel = accessChannel,
                accessRight = accessRight,
                accessibilityLabel = accessibilityLabel,
                advisory = advisory,
                airTimeStamp = airTimeStamp,
                airingType = airingType,
                alias = alias,
                altText = altText,
                alternativeDate = alternativeDate,
                assetCampaign = assetCampaign,
                assetContentSegments = assetContentSegments,
                assetIndex = assetIndex,
                assetPdpAvailabilityInfo = assetPdpAvailabilityInfo,
                audioDescription = audioDescription as Boolean,
                availabilityInfo = availabilityInfo,
                availableSeasons = availableSeasons,
                backgroundFocusUrl = backgroundFocusUrl as String,
                backgroundUnFocusUrl = backgroundUnFocusUrl as String,
                badging = badging,
                catalogueType = catalogueType,
                certificate = certificate,
                channelLogoStyle = channelLogoStyle,
                channelLogoUrlDark = channelLogoUrlDark,
                channelLogoUrlLight = channelLogoUrlLight,
                channelName = channelName,
                children = children,
                classification = classification,
                colorDominant = colorDominant as String,
                colorSecondary = colorSecondary as String,
                colorUnfocus = colorUnfocus as String,
                contentId = contentId,
                contentRating = contentRating,
                displayStartTime = displayStartTime,
                downloadState = downloadState,
                duration = duration,
                durationInMilliseconds = durationInMilliseconds,
                dynamicContentRatings = dynamicContentRatings,
                endDateSecondsTimestamp = endDateSecondsTimestamp,
                endpoint = endpoint,
                episodeName = episodeName,
                episodeNumber = episodeNumber,
                episodeTitle = episodeTitle,
                episodesAsString = episodesAsString,
                eventDurationInSeconds = eventDurationInSeconds,
                eventMonthDay = eventMonthDay as String,
                eventStage = eventStage,
                eventStartTimeInSeconds = eventStartTimeInSeconds,
                fanCriticRatings = fanCriticRatings,
                fanRatingIconUrl = fanRatingIconUrl,
                fanTomatoRatingPercentage = fanTomatoRatingPercentage,
                filteredRatingPercentage = filteredRatingPercentage,
                genre = genre,
                genreList = genreList,
                gracenoteId = gracenoteId,
                gracenoteSeriesId = gracenoteSeriesId,
                groupCampaign = groupCampaign,
                hasDownloadContentEntitlement = hasDownloadContentEntitlement,
                id = id,
                images = images,
                immersiveHighlightsImages = immersiveHighlightsImages,
                isDownloadable = isDownloadable as Boolean,
                isNow = isNow as Boolean,
                isViewAll = isViewAll as Boolean,
                itemsCount = itemsCount as Int,
                linkIdRank = linkIdRank,
                linkType = linkType as LinkType,
                linkedContentId = linkedContentId,
                longAvailabilityInfo = longAvailabilityInfo,
                matchReason = matchReason,
                message = message,
                nodeId = nodeId as String,
                nowAndNextUrl = nowAndNextUrl,
                oceanId = oceanId as String,
                offerStartTime = offerStartTime,
                parentIndex = parentIndex,
                parentRailCollectionGroupMetaData = parentRailCollectionGroupMetaData,
                pdpEndpoint = pdpEndpoint,
                pdpEpisodeTitle = pdpEpisodeTitle,
                playerTitleForEpisode = playerTitleForEpisode,
                preTimeInfo = preTimeInfo,
                progress = progress,
                providerSeasonId = providerSeasonId,
                providerVariantId = providerVariantId,
                railEndpoint = railEndpoint,
                railGroupId = railGroupId,
                railId = railId,
                railLinkId = railLinkId,
                ratingIconUrl = ratingIconUrl,
                ratingPercentage = ratingPercentage,
                seasonAsString = seasonAsString,
                seasonEpisode = seasonEpisode,
                seasonNumber = seasonNumber,
                sectionNavigation = sectionNavigation,
                seriesContentSegments = seriesContentSegments,
                seriesId = seriesId,
                seriesName = seriesName,
                seriesUuid = seriesUuid,
                serviceKey = serviceKey,
                showMoreOption = showMoreOption as Boolean,
                showPremiumBadge = showPremiumBadge as Boolean,
                size = size,
                skipIntroMarkers = skipIntroMarkers,
                slug = slug,
                smartCallToAction = smartCallToAction as SmartCallToAction,
                starringList = starringList,
                startOfCredits = startOfCredits,
                streamPosition = streamPosition,
                streamType = streamType,
                subGenreList = subGenreList,
                synopsis = synopsis,
                tagline = tagline,
                targetAudience = targetAudience,
                tileFallbackUrl = tileFallbackUrl,
                tileImageUrl = tileImageUrl,
                timeInfo = timeInfo,
                title = title,
                trailerItem = trailerItem,
                type = type,
                upcoming = upcoming as Boolean,
                uuid = uuid,
                viewAllText = viewAllText,
                year = year,
                privacyRestrictions = privacyRestrictions,
                railTemplate = railTemplate,
                railTitle = railTitle,
                accessibilityActionLabel = accessibilityActionLabel,
                identifier = identifier
            )
        }

        // Some properties were absent: use the synthetic constructor that fills in their defaults.
        val localConstructor: Constructor<CollectionAssetUiModel> = this.constructorRef
            ?: CollectionAssetUiModel::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                AssetAccessRight::class.java,
                String::class.java,
                List::class.java,
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                List::class.java,
                Campaign::class.java,
                List::class.java,
                Int::class.javaObjectType,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                Badging::class.java,
                CatalogueType::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                Double::class.javaObjectType,
                DownloadState::class.java,
                String::class.java,
                Long::class.javaObjectType,
                List::class.java,
                Double::class.javaObjectType,
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                Double::class.javaObjectType,
                String::class.java,
                String::class.java,
                Double::class.javaObjectType,
                List::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                List::class.java,
                String::class.java,
                String::class.java,
                Campaign::class.java,
                Boolean::class.javaObjectType,
                String::class.java,
                Images::class.java,
                ImmersiveHighlightsBackgroundImages::class.java,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaObjectType,
                LinkType::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Double::class.javaObjectType,
                Int::class.javaObjectType,
                ParentRailCollectionGroupMetaData::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Double::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                String::class.java,
                List::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                SkipIntroMarkers::class.java,
                String::class.java,
                SmartCallToAction::class.java,
                String::class.java,
                Long::class.javaObjectType,
                Long::class.javaObjectType,
                StreamType::class.java,
                List::class.java,
                String::class.java,
                String::class.java,
                TargetAudience::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                TrailerItem::class.java,
                ContentType::class.java,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                List::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Arguments are positional and must match the parameter types given to
        // getDeclaredConstructor: the 128 property values, then mask0 to mask3, then null for the
        // marker. Kotlin uses one Int mask per 32 parameters, hence four for 128. For each set bit
        // the constructor ignores the passed value and evaluates the model's default, so the null
        // or false left in an absent property's local is never used. A type list that no longer
        // matches the model fails at run time with a reflection exception, and an exception thrown
        // inside the model's constructor arrives wrapped in InvocationTargetException.
        return localConstructor.newInstance(
            providerSeriesId,
            accessChannel,
            accessRight,
            accessibilityLabel,
            advisory,
            airTimeStamp,
            airingType,
            alias,
            altText,
            alternativeDate,
            assetCampaign,
            assetContentSegments,
            assetIndex,
            assetPdpAvailabilityInfo,
            audioDescription,
            availabilityInfo,
            availableSeasons,
            backgroundFocusUrl,
            backgroundUnFocusUrl,
            badging,
            catalogueType,
            certificate,
            channelLogoStyle,
            channelLogoUrlDark,
            channelLogoUrlLight,
            channelName,
            children,
            classification,
            colorDominant,
            colorSecondary,
            colorUnfocus,
            contentId,
            contentRating,
            displayStartTime,
            downloadState,
            duration,
            durationInMilliseconds,
            dynamicContentRatings,
            endDateSecondsTimestamp,
            endpoint,
            episodeName,
            episodeNumber,
            episodeTitle,
            episodesAsString,
            eventDurationInSeconds,
            eventMonthDay,
            eventStage,
            eventStartTimeInSeconds,
            fanCriticRatings,
            fanRatingIconUrl,
            fanTomatoRatingPercentage,
            filteredRatingPercentage,
            genre,
            genreList,
            gracenoteId,
            gracenoteSeriesId,
            groupCampaign,
            hasDownloadContentEntitlement,
            id,
            images,
            immersiveHighlightsImages,
            isDownloadable,
            isNow,
            isViewAll,
            itemsCount,
            linkIdRank,
            linkType,
            linkedContentId,
            longAvailabilityInfo,
            matchReason,
            message,
            nodeId,
            nowAndNextUrl,
            oceanId,
            offerStartTime,
            parentIndex,
            parentRailCollectionGroupMetaData,
            pdpEndpoint,
            pdpEpisodeTitle,
            playerTitleForEpisode,
            preTimeInfo,
            progress,
            providerSeasonId,
            providerVariantId,
            railEndpoint,
            railGroupId,
            railId,
            railLinkId,
            ratingIconUrl,
            ratingPercentage,
            seasonAsString,
            seasonEpisode,
            seasonNumber,
            sectionNavigation,
            seriesContentSegments,
            seriesId,
            seriesName,
            seriesUuid,
            serviceKey,
            showMoreOption,
            showPremiumBadge,
            size,
            skipIntroMarkers,
            slug,
            smartCallToAction,
            starringList,
            startOfCredits,
            streamPosition,
            streamType,
            subGenreList,
            synopsis,
            tagline,
            targetAudience,
            tileFallbackUrl,
            tileImageUrl,
            timeInfo,
            title,
            trailerItem,
            type,
            upcoming,
            uuid,
            viewAllText,
            year,
            privacyRestrictions,
            railTemplate,
            railTitle,
            accessibilityActionLabel,
            identifier,
            mask0,
            mask1,
            mask2,
            mask3,
            null
        )
    }

    /**
     * Writes one object with all 128 keys in options order. Null properties are passed to their
     * adapters as null, and the writer's serializeNulls setting decides whether they appear as
     * null or are dropped. When nulls are dropped, those keys are absent on read-back, so fromJson
     * takes the reflective path and the model's defaults replace the nulls. A null model is
     * refused rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: CollectionAssetUiModel?) {
        // Throws instead of writing null; a caller that must write a null model wraps this adapter
        // with nullSafe(), as the message says.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Each property is written as a name followed at once by its value; the writer rejects a
        // second name without a value in between, so the pairs must stay together.
        writer.name("providerSeriesId")
        stringAdapter.toJson(writer, value_.providerSeriesId)
        writer.name("accessChannel")
        stringAdapter.toJson(writer, value_.accessChannel)
        writer.name("accessRight")
        accessRightAdapter.toJson(writer, value_.accessRight)
        writer.name("accessibilityLabel")
        stringAdapter.toJson(writer, value_.accessibilityLabel)
        // Writes the list through the element-typed adapter: an empty list becomes [] and a null
        // list is handed to the writer as null.
        writer.name("advisory")
        advisoryListAdapter.toJson(writer, value_.advisory)
        writer.name("airTimeStamp")
        integerAdapter.toJson(writer, value_.airTimeStamp)
        writer.name("airingType")
        stringAdapter.toJson(writer, value_.airingType)
        writer.name("alias")
        stringAdapter.toJson(writer, value_.alias)
        writer.name("altText")
        stringAdapter.toJson(writer, value_.altText)
        writer.name("alternativeDate")
        alternativeDateListAdapter.toJson(writer, value_.alternativeDate)
        writer.name("assetCampaign")
        campaignAdapter.toJson(writer, value_.assetCampaign)
        writer.name("assetContentSegments")
        stringListAdapter.toJson(writer, value_.assetContentSegments)
        writer.name("assetIndex")
        integerAdapter.toJson(writer, value_.assetIndex)
        writer.name("assetPdpAvailabilityInfo")
        stringAdapter.toJson(writer, value_.assetPdpAvailabilityInfo)
        writer.name("audioDescription")
        // Non-null booleans go through the primitive adapter, so each is always written as true or
        // false.
        booleanAdapter.toJson(writer, value_.audioDescription)
        writer.name("availabilityInfo")
        stringAdapter.toJson(writer, value_.availabilityInfo)
        writer.name("availableSeasons")
        integerAdapter.toJson(writer, value_.availableSeasons)
        writer.name("backgroundFocusUrl")
        // The non-null strings are written through requiredStringAdapter; their model types mean
        // no null reaches it here.
        requiredStringAdapter.toJson(writer, value_.backgroundFocusUrl)
        writer.name("backgroundUnFocusUrl")
        requiredStringAdapter.toJson(writer, value_.backgroundUnFocusUrl)
        writer.name("badging")
        badgingAdapter.toJson(writer, value_.badging)
        writer.name("catalogueType")
        catalogueTypeAdapter.toJson(writer, value_.catalogueType)
        writer.name("certificate")
        stringAdapter.toJson(writer, value_.certificate)
        writer.name("channelLogoStyle")
        stringAdapter.toJson(writer, value_.channelLogoStyle)
        writer.name("channelLogoUrlDark")
        stringAdapter.toJson(writer, value_.channelLogoUrlDark)
        writer.name("channelLogoUrlLight")
        stringAdapter.toJson(writer, value_.channelLogoUrlLight)
        writer.name("channelName")
        stringAdapter.toJson(writer, value_.channelName)
        writer.name("children")
        integerAdapter.toJson(writer, value_.children)
        writer.name("classification")
        stringAdapter.toJson(writer, value_.classification)
        writer.name("colorDominant")
        requiredStringAdapter.toJson(writer, value_.colorDominant)
        writer.name("colorSecondary")
        requiredStringAdapter.toJson(writer, value_.colorSecondary)
        writer.name("colorUnfocus")
        requiredStringAdapter.toJson(writer, value_.colorUnfocus)
        writer.name("contentId")
        stringAdapter.toJson(writer, value_.contentId)
        writer.name("contentRating")
        integerAdapter.toJson(writer, value_.contentRating)
        writer.name("displayStartTime")
        // Double values go through the writer's number handling; Moshi's writer rejects NaN and
        // infinities unless it is lenient.
        doubleAdapter.toJson(writer, value_.displayStartTime)
        writer.name("downloadState")
        downloadStateAdapter.toJson(writer, value_.downloadState)
        writer.name("duration")
        stringAdapter.toJson(writer, value_.duration)
        writer.name("durationInMilliseconds")
        longAdapter.toJson(writer, value_.durationInMilliseconds)
        writer.name("dynamicContentRatings")
        dynamicContentRatingListAdapter.toJson(writer, value_.dynamicContentRatings)
        writer.name("endDateSecondsTimestamp")
        doubleAdapter.toJson(writer, value_.endDateSecondsTimestamp)
        writer.name("endpoint")
        stringAdapter.toJson(writer, value_.endpoint)
        writer.name("episodeName")
        stringAdapter.toJson(writer, value_.episodeName)
        writer.name("episodeNumber")
        integerAdapter.toJson(writer, value_.episodeNumber)
        writer.name("episodeTitle")
        stringAdapter.toJson(writer, value_.episodeTitle)
        writer.name("episodesAsString")
        stringAdapter.toJson(writer, value_.episodesAsString)
        writer.name("eventDurationInSeconds")
        doubleAdapter.toJson(writer, value_.eventDurationInSeconds)
        writer.name("eventMonthDay")
        requiredStringAdapter.toJson(writer, value_.eventMonthDay)
        writer.name("eventStage")
        stringAdapter.toJson(writer, value_.eventStage)
        writer.name("eventStartTimeInSeconds")
        doubleAdapter.toJson(writer, value_.eventStartTimeInSeconds)
        writer.name("fanCriticRatings")
        fanCriticRatingListAdapter.toJson(writer, value_.fanCriticRatings)
        writer.name("fanRatingIconUrl")
        stringAdapter.toJson(writer, value_.fanRatingIconUrl)
        writer.name("fanTomatoRatingPercentage")
        stringAdapter.toJson(writer, value_.fanTomatoRatingPercentage)
        writer.name("filteredRatingPercentage")
        stringAdapter.toJson(writer, value_.filteredRatingPercentage)
        writer.name("genre")
        stringAdapter.toJson(writer, value_.genre)
        writer.name("genreList")
        stringListAdapter.toJson(writer, value_.genreList)
        writer.name("gracenoteId")
        stringAdapter.toJson(writer, value_.gracenoteId)
        writer.name("gracenoteSeriesId")
        stringAdapter.toJson(writer, value_.gracenoteSeriesId)
        writer.name("groupCampaign")
        campaignAdapter.toJson(writer, value_.groupCampaign)
        writer.name("hasDownloadContentEntitlement")
        // Nullable Boolean: when the property is null it is handed to the writer as null, like any
        // other nullable property.
        hasDownloadContentEntitlementAdapter.toJson(writer, value_.hasDownloadContentEntitlement)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("images")
        imagesAdapter.toJson(writer, value_.images)
        writer.name("immersiveHighlightsImages")
        immersiveHighlightsImagesAdapter.toJson(writer, value_.immersiveHighlightsImages)
        writer.name("isDownloadable")
        booleanAdapter.toJson(writer, value_.isDownloadable)
        writer.name("isNow")
        booleanAdapter.toJson(writer, value_.isNow)
        writer.name("isViewAll")
        booleanAdapter.toJson(writer, value_.isViewAll)
        writer.name("itemsCount")
        // Always written as a number, because itemsCount is a non-null Int.
        itemsCountAdapter.toJson(writer, value_.itemsCount)
        writer.name("linkIdRank")
        integerAdapter.toJson(writer, value_.linkIdRank)
        writer.name("linkType")
        linkTypeAdapter.toJson(writer, value_.linkType)
        writer.name("linkedContentId")
        stringAdapter.toJson(writer, value_.linkedContentId)
        writer.name("longAvailabilityInfo")
        stringAdapter.toJson(writer, value_.longAvailabilityInfo)
        writer.name("matchReason")
        stringAdapter.toJson(writer, value_.matchReason)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("nodeId")
        requiredStringAdapter.toJson(writer, value_.nodeId)
        writer.name("nowAndNextUrl")
        stringAdapter.toJson(writer, value_.nowAndNextUrl)
        writer.name("oceanId")
        requiredStringAdapter.toJson(writer, value_.oceanId)
        writer.name("offerStartTime")
        doubleAdapter.toJson(writer, value_.offerStartTime)
        writer.name("parentIndex")
        integerAdapter.toJson(writer, value_.parentIndex)
        writer.name("parentRailCollectionGroupMetaData")
        // Nested metadata is written through its own adapter as a child object, or handed to the
        // writer as null.
        parentRailCollectionGroupMetaDataAdapter.toJson(
            writer,
            value_.parentRailCollectionGroupMetaData
        )
        writer.name("pdpEndpoint")
        stringAdapter.toJson(writer, value_.pdpEndpoint)
        writer.name("pdpEpisodeTitle")
        stringAdapter.toJson(writer, value_.pdpEpisodeTitle)
        writer.name("playerTitleForEpisode")
        stringAdapter.toJson(writer, value_.playerTitleForEpisode)
        writer.name("preTimeInfo")
        stringAdapter.toJson(writer, value_.preTimeInfo)
        writer.name("progress")
        doubleAdapter.toJson(writer, value_.progress)
        writer.name("providerSeasonId")
        stringAdapter.toJson(writer, value_.providerSeasonId)
        writer.name("providerVariantId")
        stringAdapter.toJson(writer, value_.providerVariantId)
        writer.name("railEndpoint")
        stringAdapter.toJson(writer, value_.railEndpoint)
        writer.name("railGroupId")
        stringAdapter.toJson(writer, value_.railGroupId)
        writer.name("railId")
        stringAdapter.toJson(writer, value_.railId)
        writer.name("railLinkId")
        stringAdapter.toJson(writer, value_.railLinkId)
        writer.name("ratingIconUrl")
        stringAdapter.toJson(writer, value_.ratingIconUrl)
        writer.name("ratingPercentage")
        stringAdapter.toJson(writer, value_.ratingPercentage)
        writer.name("seasonAsString")
        stringAdapter.toJson(writer, value_.seasonAsString)
        writer.name("seasonEpisode")
        stringAdapter.toJson(writer, value_.seasonEpisode)
        writer.name("seasonNumber")
        integerAdapter.toJson(writer, value_.seasonNumber)
        writer.name("sectionNavigation")
        stringAdapter.toJson(writer, value_.sectionNavigation)
        writer.name("seriesContentSegments")
        stringListAdapter.toJson(writer, value_.seriesContentSegments)
        writer.name("seriesId")
        stringAdapter.toJson(writer, value_.seriesId)
        writer.name("seriesName")
        stringAdapter.toJson(writer, value_.seriesName)
        writer.name("seriesUuid")
        stringAdapter.toJson(writer, value_.seriesUuid)
        writer.name("serviceKey")
        stringAdapter.toJson(writer, value_.serviceKey)
        writer.name("showMoreOption")
        booleanAdapter.toJson(writer, value_.showMoreOption)
        writer.name("showPremiumBadge")
        booleanAdapter.toJson(writer, value_.showPremiumBadge)
        writer.name("size")
        stringAdapter.toJson(writer, value_.size)
        writer.name("skipIntroMarkers")
        skipIntroMarkersAdapter.toJson(writer, value_.skipIntroMarkers)
        writer.name("slug")
        stringAdapter.toJson(writer, value_.slug)
        writer.name("smartCallToAction")
        // Always written, because the property is non-null; fromJson rejects a null for this key.
        smartCallToActionAdapter.toJson(writer, value_.smartCallToAction)
        writer.name("starringList")
        stringAdapter.toJson(writer, value_.starringList)
        writer.name("startOfCredits")
        longAdapter.toJson(writer, value_.startOfCredits)
        writer.name("streamPosition")
        longAdapter.toJson(writer, value_.streamPosition)
        writer.name("streamType")
        streamTypeAdapter.toJson(writer, value_.streamType)
        writer.name("subGenreList")
        stringListAdapter.toJson(writer, value_.subGenreList)
        writer.name("synopsis")
        stringAdapter.toJson(writer, value_.synopsis)
        writer.name("tagline")
        stringAdapter.toJson(writer, value_.tagline)
        writer.name("targetAudience")
        targetAudienceAdapter.toJson(writer, value_.targetAudience)
        writer.name("tileFallbackUrl")
        stringAdapter.toJson(writer, value_.tileFallbackUrl)
        writer.name("tileImageUrl")
        stringAdapter.toJson(writer, value_.tileImageUrl)
        writer.name("timeInfo")
        stringAdapter.toJson(writer, value_.timeInfo)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("trailerItem")
        trailerItemAdapter.toJson(writer, value_.trailerItem)
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("upcoming")
        booleanAdapter.toJson(writer, value_.upcoming)
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("viewAllText")
        stringAdapter.toJson(writer, value_.viewAllText)
        writer.name("year")
        stringAdapter.toJson(writer, value_.year)
        writer.name("privacyRestrictions")
        stringListAdapter.toJson(writer, value_.privacyRestrictions)
        writer.name("railTemplate")
        stringAdapter.toJson(writer, value_.railTemplate)
        writer.name("railTitle")
        stringAdapter.toJson(writer, value_.railTitle)
        writer.name("accessibilityActionLabel")
        stringAdapter.toJson(writer, value_.accessibilityActionLabel)
        writer.name("identifier")
        stringAdapter.toJson(writer, value_.identifier)
        // Closes the object that beginObject opened; an unbalanced writer would fail here or when
        // the caller finishes its document.
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the model type; this is what appears when the adapter is
     * printed.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(CollectionAssetUiModel)"
    }
}
