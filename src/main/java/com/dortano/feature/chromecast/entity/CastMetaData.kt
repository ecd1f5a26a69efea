/*
 * Holds immutable metadata for a cast asset as one open base type plus three data subclasses for
 * on-demand, live and event content. Each subclass redeclares every base property as an override
 * in its own constructor and forwards the same values to the base constructor by name. Code
 * holding a CastMetaData reference can therefore read the shared fields without knowing which kind
 * it has. It can also check the concrete subclass to reach the fields that only that kind carries.
 * Instances share no state, and no call order is required.
 */
package com.dortano.feature.chromecast.entity

import java.time.Instant
import java.util.Date

/**
 * The class is open rather than abstract, so it can be built directly, but such instances get no
 * data-class equals, hashCode or copy and compare by identity. Every property is open so
 * subclasses can narrow a nullable type to a non-null one. A caller holding the base type still
 * sees the nullable type and must null-check, even when the object is a subclass that forbids
 * null.
 */
open class CastMetaData(
    open val assetTitle: String,
    open val assetImageUrl: String?,
    open val isExclusiveChannel: Boolean?,
    open val genre: String?,
    open val subGenre: List<String>?,
    open val playlistName: String?,
    open val playlistClipPosition: Int?,
    open val playlistClipTotal: Int?,
    open val sport: String?,
    open val contentType: String?,
    open val channelId: String?,
    open val channelName: String?,
    open val channelLogoImageUrlDark: String?,
    open val channelLogoImageUrlLight: String?,
    open val seriesTitle: String?,
    open val contentSegments: List<String>?,
    open val videoInitiate: String?,
    open val startTime: Instant?
) {
    /**
     * Narrows channelName to a non-null String, while channelId stays nullable. startTime defaults
     * to null, so callers may leave it out, and the trailing fields from availableAt on default to
     * null as well. As a data class, its equality, hashCode and copy cover every constructor
     * parameter, overrides included. Times come in two types here: startTime is an Instant while
     * availableAt is a Date.
     */
    data class CastVodMetadata(
        override val assetTitle: String,
        override val assetImageUrl: String?,
        override val isExclusiveChannel: Boolean?,
        override val genre: String?,
        override val subGenre: List<String>?,
        override val playlistName: String?,
        override val playlistClipPosition: Int?,
        override val playlistClipTotal: Int?,
        override val sport: String?,
        override val contentType: String?,
        override val channelId: String?,
        override val channelName: String,
        override val channelLogoImageUrlDark: String?,
        override val channelLogoImageUrlLight: String?,
        override val seriesTitle: String?,
        override val contentSegments: List<String>?,
        override val videoInitiate: String?,
        override val startTime: Instant? = null,
        val seasonNumber: Int?,
        val episodeNumber: Int?,
        val episodeTitle: String?,
        val seriesId: String?,
        val uuid: String?,
        val availableAt: Date? = null,
        val providerName: String? = null,
        val providerId: String? = null,
        val videoGtmId: String? = null,
        val subtitle: String? = null
    ) : CastMetaData(
        assetTitle = assetTitle,
        assetImageUrl = assetImageUrl,
        isExclusiveChannel = isExclusiveChannel,
        genre = genre,
        subGenre = subGenre,
        playlistName = playlistName,
        playlistClipPosition = playlistClipPosition,
        playlistClipTotal = playlistClipTotal,
        sport = sport,
        contentType = contentType,
        channelId = channelId,
        channelName = channelName,
        channelLogoImageUrlDark = channelLogoImageUrlDark,
        channelLogoImageUrlLight = channelLogoImageUrlLight,
        seriesTitle = seriesTitle,
        contentSegments = contentSegments,
        videoInitiate = videoInitiate,
        startTime = startTime
    )

    /**
     * Both channelName and channelId are non-null here, and programmeId and programmeTitle are
     * required, so a live item cannot be built without channel and programme identity. startTime
     * has no default and must be passed, even as null. channelId comes after seriesTitle in this
     * constructor, unlike the base order. Positional construction must follow this class's own
     * order, but the named arguments in the super call are unaffected.
     */
    data class CastLiveMetadata(
        override val assetTitle: String,
        override val assetImageUrl: String?,
        override val isExclusiveChannel: Boolean?,
        override val genre: String?,
        override val subGenre: List<String>?,
        override val playlistName: String?,
        override val playlistClipPosition: Int?,
        override val playlistClipTotal: Int?,
        override val sport: String?,
        override val contentType: String?,
        override val channelName: String,
        override val channelLogoImageUrlDark: String?,
        override val channelLogoImageUrlLight: String?,
        override val seriesTitle: String?,
        override val channelId: String,
        override val contentSegments: List<String>?,
        override val videoInitiate: String?,
        override val startTime: Instant?,
        val programmeId: String,
        val programmeTitle: String,
        val type: String? = null,
        val brand: String? = null,
        val status: String? = null,
        val videoGtmId: String? = null,
        val videoNetworkName: String? = null,
        val videoNetwork: String? = null,
        val studioName: String? = null,
        val league: String? = null,
        val videoPubDate: Date? = null
    ) : CastMetaData(
        assetTitle = assetTitle,
        assetImageUrl = assetImageUrl,
        isExclusiveChannel = isExclusiveChannel,
        genre = genre,
        subGenre = subGenre,
        playlistName = playlistName,
        playlistClipPosition = playlistClipPosition,
        playlistClipTotal = playlistClipTotal,
        sport = sport,
        contentType = contentType,
        channelId = channelId,
        channelName = channelName,
        channelLogoImageUrlDark = channelLogoImageUrlDark,
        channelLogoImageUrlLight = channelLogoImageUrlLight,
        seriesTitle = seriesTitle,
        contentSegments = contentSegments,
        videoInitiate = videoInitiate,
        startTime = startTime
    )

    /**
     * Unlike the other two subclasses, this one keeps channelName and channelId nullable, matching
     * the base class. It uses the same reordered channelId position as the live variant. None of
     * its parameters has a default, so every one must be given, including the nullable ones such
     * as uuid, episode details and offerStart.
     */
    data class CastEventMetadata(
        override val assetTitle: String,
        override val assetImageUrl: String?,
        override val isExclusiveChannel: Boolean?,
        override val genre: String?,
        override val subGenre: List<String>?,
        override val playlistName: String?,
        override val playlistClipPosition: Int?,
        override val playlistClipTotal: Int?,
        override val sport: String?,
        override val contentType: String?,
        override val channelName: String?,
        override val channelLogoImageUrlDark: String?,
        override val channelLogoImageUrlLight: String?,
        override val seriesTitle: String?,
        override val channelId: String?,
        override val contentSegments: List<String>?,
        override val videoInitiate: String?,
        override val startTime: Instant?,
        val uuid: String?,
        val seasonNumber: Int?,
        val episodeNumber: Int?,
        val episodeTitle: String?,
        val offerStart: Instant?,
    ) : CastMetaData(
        assetTitle = assetTitle,
        assetImageUrl = assetImageUrl,
        isExclusiveChannel = isExclusiveChannel,
        genre = genre,
        subGenre = subGenre,
        playlistName = playlistName,
        playlistClipPosition = playlistClipPosition,
        playlistClipTotal = playlistClipTotal,
        sport = sport,
        contentType = contentType,
        channelId = channelId,
        channelName = channelName,
        channelLogoImageUrlDark = channelLogoImageUrlDark,
        channelLogoImageUrlLight = channelLogoImageUrlLight,
        seriesTitle = seriesTitle,
        contentSegments = contentSegments,
        videoInitiate = videoInitiate,
        startTime = startTime
    )
}
