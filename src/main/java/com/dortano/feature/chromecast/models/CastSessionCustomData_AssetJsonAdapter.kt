/*
 * Reads and writes CastSessionCustomData.Asset, a flat JSON object with 38 known keys. Each value
 * goes to one of a small set of adapters fetched from Moshi in the constructor, and several keys
 * share the same adapter. fromJson collects every value into a nullable local as keys arrive in
 * any order. After endObject it builds the Asset and throws for any of the six required properties
 * (advisory, channel, contentSegments, genres, original, privacyRestrictions) that never appeared.
 * The other 32 properties accept either an absent key or a JSON null. toJson emits all 38 names in
 * the same order as the options list.
 */
package com.dortano.feature.chromecast.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

class CastSessionCustomData_AssetJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CastSessionCustomData.Asset>() {
    /**
     * The position of each name is the index that selectName returns, and the when branches in
     * fromJson hard-code those positions. For example, "year" is at index 37. Inserting a name
     * anywhere but the end shifts every later index, and each shifted branch must be renumbered.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "advisory",
            "ageRating",
            "ratingSystemLogo",
            "ageRatingPictogram",
            "airingType",
            "assetType",
            "backgroundUrl",
            "backgroundTitleArtUrl",
            "channel",
            "brand",
            "contentId",
            "contentType",
            "contentSegments",
            "customerPlayableDateTime",
            "displayStartTimeMs",
            "duration",
            "eventStage",
            "extendedOfferEndTs",
            "endpoint",
            "freeOfferEndTs",
            "genres",
            "isUserEntitled",
            "markers",
            "nodeId",
            "linkInfoNodeId",
            "original",
            "playlist",
            "privacyRestrictions",
            "providerVariantId",
            "fanCriticRating",
            "series",
            "serviceKey",
            "startTimeUtcSecs",
            "title",
            "titleLogoUrl",
            "subtitle",
            "shortDescription",
            "year",
        )

    /**
     * The list type is built with Types.newParameterizedType because a Class literal cannot carry
     * the element type Advisory.
     */
    private val advisoryAdapter: JsonAdapter<List<CastSessionCustomData.Asset.Advisory>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                CastSessionCustomData.Asset.Advisory::class.java,
            ),
            emptySet(),
            "advisory",
        )

    /**
     * This single adapter handles all 19 plain string properties, so a JSON null for any of them
     * becomes null.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "ageRating")

    private val channelAdapter: JsonAdapter<CastSessionCustomData.Asset.Channel> =
        moshi.adapter(CastSessionCustomData.Asset.Channel::class.java, emptySet(), "channel")

    private val brandAdapter: JsonAdapter<CastSessionCustomData.Asset.Brand?> =
        moshi.adapter(CastSessionCustomData.Asset.Brand::class.java, emptySet(), "brand")

    /**
     * This List<String> adapter is reused for genres and privacyRestrictions, so all three keys
     * share the same decoding of string lists.
     */
    private val contentSegmentsAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "contentSegments",
        )

    /**
     * Long::class.javaObjectType requests the boxed Long, so Moshi returns a null-accepting
     * adapter. The six timestamp and duration properties share it.
     */
    private val longAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "customerPlayableDateTime")

    /**
     * The boxed Boolean type lets isUserEntitled read a JSON null as null instead of failing.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isUserEntitled")

    private val markersAdapter: JsonAdapter<CastSessionCustomData.Asset.Markers?> =
        moshi.adapter(CastSessionCustomData.Asset.Markers::class.java, emptySet(), "markers")

    private val originalAdapter: JsonAdapter<CastSessionCustomData.Asset.Original?> =
        moshi.adapter(CastSessionCustomData.Asset.Original::class.java, emptySet(), "original")

    private val playlistAdapter: JsonAdapter<CastSessionCustomData.Asset.Playlist?> =
        moshi.adapter(CastSessionCustomData.Asset.Playlist::class.java, emptySet(), "playlist")

    /**
     * This adapter is typed nullable, and fromJson keeps the null result of fanCriticRating
     * without any unexpectedNull check, unlike advisory.
     */
    private val fanCriticRatingAdapter: JsonAdapter<List<CastSessionCustomData.Asset.FanCriticRating>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                CastSessionCustomData.Asset.FanCriticRating::class.java,
            ),
            emptySet(),
            "fanCriticRating",
        )

    private val seriesAdapter: JsonAdapter<CastSessionCustomData.Asset.Series?> =
        moshi.adapter(CastSessionCustomData.Asset.Series::class.java, emptySet(), "series")

    /**
     * The boxed Int type lets year be null. The value is parsed as a JSON number by Moshi's Int
     * adapter.
     */
    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "year")

    /**
     * Each local starts as null, so after the loop a null means the key was either absent or held
     * a JSON null. Only the required properties distinguish the two, through unexpectedNull in the
     * loop and missingProperty at construction.
     */
    override fun fromJson(reader: JsonReader): CastSessionCustomData.Asset {
        var advisory: List<CastSessionCustomData.Asset.Advisory>? = null
        var ageRating: String? = null
        var ratingSystemLogo: String? = null
        var ageRatingPictogram: String? = null
        var airingType: String? = null
        var assetType: String? = null
        var backgroundUrl: String? = null
        var backgroundTitleArtUrl: String? = null
        var channel: CastSessionCustomData.Asset.Channel? = null
        var brand: CastSessionCustomData.Asset.Brand? = null
        var contentId: String? = null
        var contentType: String? = null
        var contentSegments: List<String>? = null
        var customerPlayableDateTime: Long? = null
        var displayStartTimeMs: Long? = null
        var duration: Long? = null
        var eventStage: String? = null
        var extendedOfferEndTs: Long? = null
        var endpoint: String? = null
        var freeOfferEndTs: Long? = null
        var genres: List<String>? = null
        var isUserEntitled: Boolean? = null
        var markers: CastSessionCustomData.Asset.Markers? = null
        var nodeId: String? = null
        var linkInfoNodeId: String? = null
        var original: CastSessionCustomData.Asset.Original? = null
        var playlist: CastSessionCustomData.Asset.Playlist? = null
        var privacyRestrictions: List<String>? = null
        var providerVariantId: String? = null
        var fanCriticRating: List<CastSessionCustomData.Asset.FanCriticRating>? = null
        var series: CastSessionCustomData.Asset.Series? = null
        var serviceKey: String? = null
        var startTimeUtcSecs: Long? = null
        var title: String? = null
        var titleLogoUrl: String? = null
        var subtitle: String? = null
        var shortDescription: String? = null
        var year: Int? = null
        reader.beginObject()
        // Keys may arrive in any order. A repeated key overwrites the earlier value for that
        // property.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Required list: a JSON null fails immediately with unexpectedNull, which names
                // both the property and the JSON key.
                0 -> advisory = advisoryAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("advisory", "advisory", reader)
                1 -> ageRating = stringAdapter.fromJson(reader)
                2 -> ratingSystemLogo = stringAdapter.fromJson(reader)
                3 -> ageRatingPictogram = stringAdapter.fromJson(reader)
                4 -> airingType = stringAdapter.fromJson(reader)
                5 -> assetType = stringAdapter.fromJson(reader)
                6 -> backgroundUrl = stringAdapter.fromJson(reader)
                7 -> backgroundTitleArtUrl = stringAdapter.fromJson(reader)
                // channel is required in the same way as advisory, so a null or missing channel
                // object rejects the whole Asset.
                8 -> channel = channelAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("channel", "channel", reader)
                9 -> brand = brandAdapter.fromJson(reader)
                10 -> contentId = stringAdapter.fromJson(reader)
                11 -> contentType = stringAdapter.fromJson(reader)
                // contentSegments, genres and privacyRestrictions are all required lists read
                // through the same List<String> adapter.
                12 -> contentSegments = contentSegmentsAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("contentSegments", "contentSegments", reader)
                13 -> customerPlayableDateTime = longAdapter.fromJson(reader)
                14 -> displayStartTimeMs = longAdapter.fromJson(reader)
                15 -> duration = longAdapter.fromJson(reader)
                16 -> eventStage = stringAdapter.fromJson(reader)
                17 -> extendedOfferEndTs = longAdapter.fromJson(reader)
                18 -> endpoint = stringAdapter.fromJson(reader)
                19 -> freeOfferEndTs = longAdapter.fromJson(reader)
                20 -> genres = contentSegmentsAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("genres", "genres", reader)
                21 -> isUserEntitled = booleanAdapter.fromJson(reader)
                22 -> markers = markersAdapter.fromJson(reader)
                23 -> nodeId = stringAdapter.fromJson(reader)
                24 -> linkInfoNodeId = stringAdapter.fromJson(reader)
                // original is also required. Its adapter is typed nullable, so this Elvis is the
                // only check against a JSON null.
                25 -> original = originalAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("original", "original", reader)
                26 -> playlist = playlistAdapter.fromJson(reader)
                27 -> privacyRestrictions = contentSegmentsAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("privacyRestrictions", "privacyRestrictions", reader)
                28 -> providerVariantId = stringAdapter.fromJson(reader)
                // The result is kept as is, so both a missing key and a JSON null leave
                // fanCriticRating null.
                29 -> fanCriticRating = fanCriticRatingAdapter.fromJson(reader)
                30 -> series = seriesAdapter.fromJson(reader)
                31 -> serviceKey = stringAdapter.fromJson(reader)
                32 -> startTimeUtcSecs = longAdapter.fromJson(reader)
                33 -> title = stringAdapter.fromJson(reader)
                34 -> titleLogoUrl = stringAdapter.fromJson(reader)
                35 -> subtitle = stringAdapter.fromJson(reader)
                36 -> shortDescription = stringAdapter.fromJson(reader)
                // Index 37 is the last entry in options, and its value is read as a boxed Int.
                37 -> year = integerAdapter.fromJson(reader)
                -1 -> {
                    // Unmatched names stay unread after selectName returns -1, so both the name
                    // and its value are skipped to keep the reader positioned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The required checks run here in argument order, so the first absent required key is the
        // one reported. For example, an object missing both genres and original fails on genres.
        return CastSessionCustomData.Asset(
            advisory = advisory ?: throw MoshiUtil.missingProperty("advisory", "advisory", reader),
            ageRating = ageRating,
            ratingSystemLogo = ratingSystemLogo,
            ageRatingPictogram = ageRatingPictogram,
            airingType = airingType,
            assetType = assetType,
            backgroundUrl = backgroundUrl,
            backgroundTitleArtUrl = backgroundTitleArtUrl,
            channel = channel ?: throw MoshiUtil.missingProperty("channel", "channel", reader),
            brand = brand,
            contentId = contentId,
            contentType = contentType,
            contentSegments = contentSegments ?: throw MoshiUtil.missingProperty("contentSegments", "contentSegments", reader),
            customerPlayableDateTime = customerPlayableDateTime,
            displayStartTimeMs = displayStartTimeMs,
            duration = duration,
            eventStage = eventStage,
            extendedOfferEndTs = extendedOfferEndTs,
            endpoint = endpoint,
            freeOfferEndTs = freeOfferEndTs,
            genres = genres ?: throw MoshiUtil.missingProperty("genres", "genres", reader),
            isUserEntitled = isUserEntitled,
            markers = markers,
            nodeId = nodeId,
            linkInfoNodeId = linkInfoNodeId,
            original = original ?: throw MoshiUtil.missingProperty("original", "original", reader),
            playlist = playlist,
            privacyRestrictions = privacyRestrictions ?: throw MoshiUtil.missingProperty("privacyRestrictions", "privacyRestrictions", reader),
            providerVariantId = providerVariantId,
            fanCriticRating = fanCriticRating,
            series = series,
            serviceKey = serviceKey,
            startTimeUtcSecs = startTimeUtcSecs,
            title = title,
            titleLogoUrl = titleLogoUrl,
            subtitle = subtitle,
            shortDescription = shortDescription,
            year = year,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: CastSessionCustomData.Asset?,
    ) {
        // A null Asset cannot be written directly. Callers must use nullSafe() to emit a JSON
        // null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every name is written even when its value is null. With serializeNulls off, which is the
        // JsonWriter default, Moshi drops each null pair, so null optional properties vanish from
        // the output.
        writer.beginObject()
        writer.name("advisory")
        advisoryAdapter.toJson(writer, value.advisory)
        writer.name("ageRating")
        stringAdapter.toJson(writer, value.ageRating)
        writer.name("ratingSystemLogo")
        stringAdapter.toJson(writer, value.ratingSystemLogo)
        writer.name("ageRatingPictogram")
        stringAdapter.toJson(writer, value.ageRatingPictogram)
        writer.name("airingType")
        stringAdapter.toJson(writer, value.airingType)
        writer.name("assetType")
        stringAdapter.toJson(writer, value.assetType)
        writer.name("backgroundUrl")
        stringAdapter.toJson(writer, value.backgroundUrl)
        writer.name("backgroundTitleArtUrl")
        stringAdapter.toJson(writer, value.backgroundTitleArtUrl)
        writer.name("channel")
        channelAdapter.toJson(writer, value.channel)
        writer.name("brand")
        brandAdapter.toJson(writer, value.brand)
        writer.name("contentId")
        stringAdapter.toJson(writer, value.contentId)
        writer.name("contentType")
        stringAdapter.toJson(writer, value.contentType)
        writer.name("contentSegments")
        // contentSegments is written through the shared List<String> adapter, which also handles
        // genres and privacyRestrictions below.
        contentSegmentsAdapter.toJson(writer, value.contentSegments)
        writer.name("customerPlayableDateTime")
        longAdapter.toJson(writer, value.customerPlayableDateTime)
        writer.name("displayStartTimeMs")
        longAdapter.toJson(writer, value.displayStartTimeMs)
        writer.name("duration")
        longAdapter.toJson(writer, value.duration)
        writer.name("eventStage")
        stringAdapter.toJson(writer, value.eventStage)
        writer.name("extendedOfferEndTs")
        longAdapter.toJson(writer, value.extendedOfferEndTs)
        writer.name("endpoint")
        stringAdapter.toJson(writer, value.endpoint)
        writer.name("freeOfferEndTs")
        longAdapter.toJson(writer, value.freeOfferEndTs)
        writer.name("genres")
        contentSegmentsAdapter.toJson(writer, value.genres)
        writer.name("isUserEntitled")
        booleanAdapter.toJson(writer, value.isUserEntitled)
        writer.name("markers")
        markersAdapter.toJson(writer, value.markers)
        writer.name("nodeId")
        stringAdapter.toJson(writer, value.nodeId)
        writer.name("linkInfoNodeId")
        stringAdapter.toJson(writer, value.linkInfoNodeId)
        writer.name("original")
        originalAdapter.toJson(writer, value.original)
        writer.name("playlist")
        playlistAdapter.toJson(writer, value.playlist)
        writer.name("privacyRestrictions")
        contentSegmentsAdapter.toJson(writer, value.privacyRestrictions)
        writer.name("providerVariantId")
        stringAdapter.toJson(writer, value.providerVariantId)
        writer.name("fanCriticRating")
        // A null fanCriticRating list is passed straight to the nullable list adapter.
        fanCriticRatingAdapter.toJson(writer, value.fanCriticRating)
        writer.name("series")
        seriesAdapter.toJson(writer, value.series)
        writer.name("serviceKey")
        stringAdapter.toJson(writer, value.serviceKey)
        writer.name("startTimeUtcSecs")
        longAdapter.toJson(writer, value.startTimeUtcSecs)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("titleLogoUrl")
        stringAdapter.toJson(writer, value.titleLogoUrl)
        writer.name("subtitle")
        stringAdapter.toJson(writer, value.subtitle)
        writer.name("shortDescription")
        stringAdapter.toJson(writer, value.shortDescription)
        writer.name("year")
        // year goes through the boxed Int adapter. A null year is written as a JSON null and then
        // dropped when serializeNulls is off.
        integerAdapter.toJson(writer, value.year)
        writer.endObject()
    }

    /**
     * The label names only the model type and appears when the adapter is printed.
     */
    override fun toString(): String = "GeneratedJsonAdapter(${"CastSessionCustomData.Asset"})"
}
