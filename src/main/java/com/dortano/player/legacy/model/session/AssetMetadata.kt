/*
 * Packs what is known about the asset being played (titles, artwork, channel, genres, series,
 * playlist and access details) into a Parcelable object that can be passed between Android
 * components. An open base class holds the shared fields. Three data-class variants override every
 * shared property, add their own fields and pass the values up to the base constructor. Callers
 * can read shared fields through the base type and check the concrete variant to reach the extra
 * ones.
 */
package com.dortano.player.legacy.model.session

import android.os.Parcelable
import com.selnelix.domain.common.AssetAccessRight
import com.selnelix.domain.node.entity.common.FanCriticRating
import java.time.Instant
import kotlinx.parcelize.Parcelize

/**
 * Every property is open so the variants can redeclare it. Because they override the getters, a
 * read through an AssetMetadata reference returns the variant's value. Only videoInitiate is
 * non-null, so every instance must state how playback began.
 */
@Parcelize
open class AssetMetadata(
    open val assetTitle: String?,
    open val assetImageUrl: String?,
    open val networkName: String?,
    open val videoExperience: VideoExperience?,
    open val videoCuration: VideoCuration?,
    open val videoInitiate: VideoInitiate,
    open val genreList: List<String>?,
    open val subGenreList: List<String>?,
    open val seriesMetadata: SeriesMetadata?,
    open val studioName: String?,
    open val channelName: String?,
    open val channelLogoUrlDark: String?,
    open val channelLogoUrlLight: String?,
    open val contextIdentifier: String?,
    open val contextType: String?,
    open val genres: String?,
    open val startTime: Instant?,
    open val playlistMetadata: PlaylistMetadata?,
    open val assetAccessRight: AssetAccessRight?,
    open val fanCriticRatings: List<FanCriticRating>?
) : Parcelable {

    /**
     * Each constant carries a public lowercase hyphenated label in type, for example PDP_TRAILER
     * holds "pdp-trailer". The label is separate from the constant name.
     */
    @Parcelize
    enum class VideoExperience(val type: String) : Parcelable {
        PLAYLIST("playlist"),
        CHANNELS("channels"),
        PDP_TRAILER("pdp-trailer"),
        BINGE_TRAILER("binge-trailer")
    }

    /**
     * Unlike the other two enums, type is private here, so code outside the enum cannot read
     * labels such as "Personalized".
     */
    @Parcelize
    enum class VideoCuration(private val type: String) : Parcelable {
        PERSONALIZED("Personalized"),
        EDITORIAL("Editorial"),
        SORT("Sort")
    }

    /**
     * The value strings do not follow one pattern: AUTO_PLAY is "Auto-play" with a hyphen and
     * lower-case p, so string comparisons must match that exact spelling.
     */
    @Parcelize
    enum class VideoInitiate(val value: String) : Parcelable {
        MANUAL("Manual"),
        AUTO_PLAY("Auto-play"),
        CONTINUOUS("Continuous")
    }

    /**
     * Used for Vod assets.
     */
    @Parcelize
    data class VodAssetMetadata(
        override val assetTitle: String?,
        override val assetImageUrl: String?,
        override val networkName: String?,
        override val videoExperience: VideoExperience?,
        override val videoCuration: VideoCuration?,
        override val videoInitiate: VideoInitiate,
        override val genreList: List<String>?,
        override val subGenreList: List<String>?,
        override val seriesMetadata: SeriesMetadata?,
        override val studioName: String?,
        override val channelName: String?,
        override val channelLogoUrlDark: String?,
        override val channelLogoUrlLight: String?,
        override val contextIdentifier: String? = null,
        override val contextType: String? = null,
        override val genres: String?,
        override val startTime: Instant?,
        override val playlistMetadata: PlaylistMetadata?,
        override val assetAccessRight: AssetAccessRight?,
        override val fanCriticRatings: List<FanCriticRating>? = null,
        val durationInMilliseconds: Long?,
        val programmeName: String,
        val uuid: String?
    ) : AssetMetadata(
        assetTitle,
        assetImageUrl,
        networkName,
        videoExperience,
        videoCuration,
        videoInitiate,
        genreList,
        subGenreList,
        seriesMetadata,
        studioName,
        channelName,
        channelLogoUrlDark,
        channelLogoUrlLight,
        contextIdentifier,
        contextType,
        genres,
        startTime,
        playlistMetadata,
        assetAccessRight,
        fanCriticRatings
    )

    /**
     * Requires a non-null channelName and startTime, and adds eventName, offerStart and uuid. It
     * does not override fanCriticRatings and passes null for it upward, so that property is always
     * null on an event. The nulls passed for the two context fields are hidden by this class's own
     * overrides.
     */
    @Parcelize
    data class EventAssetMetadata(
        override val assetTitle: String?,
        override val assetImageUrl: String?,
        override val networkName: String?,
        override val videoExperience: VideoExperience?,
        override val videoCuration: VideoCuration?,
        override val videoInitiate: VideoInitiate,
        override val genreList: List<String>?,
        override val subGenreList: List<String>?,
        override val seriesMetadata: SeriesMetadata?,
        override val studioName: String?,
        override val channelName: String,
        override val channelLogoUrlDark: String?,
        override val channelLogoUrlLight: String?,
        override val contextIdentifier: String? = null,
        override val contextType: String? = null,
        override val genres: String?,
        override val startTime: Instant,
        override val playlistMetadata: PlaylistMetadata?,
        override val assetAccessRight: AssetAccessRight?,

        val eventName: String,
        val offerStart: Instant?,
        val uuid: String?
    ) : AssetMetadata(
        assetTitle,
        assetImageUrl,
        networkName,
        videoExperience,
        videoCuration,
        videoInitiate,
        genreList,
        subGenreList,
        seriesMetadata,
        studioName,
        channelName,
        channelLogoUrlDark,
        channelLogoUrlLight,
        null,
        null,
        genres,
        startTime,
        playlistMetadata,
        assetAccessRight,
        null
    )

    /**
     * Like the event variant, it requires a channel and a start Instant. It also always reports
     * null fanCriticRatings, because null goes to the base and the property is not overridden. Its
     * two extra fields are both optional.
     */
    @Parcelize
    data class LiveAssetMetadata(
        override val assetTitle: String?,
        override val assetImageUrl: String?,
        override val networkName: String?,
        override val videoExperience: VideoExperience?,
        override val videoCuration: VideoCuration?,
        override val videoInitiate: VideoInitiate,
        override val genreList: List<String>?,
        override val subGenreList: List<String>?,
        override val seriesMetadata: SeriesMetadata?,
        override val studioName: String?,
        override val channelName: String,
        override val channelLogoUrlDark: String?,
        override val channelLogoUrlLight: String?,
        override val contextIdentifier: String? = null,
        override val contextType: String? = null,
        override val genres: String?,
        override val startTime: Instant,
        override val playlistMetadata: PlaylistMetadata?,
        override val assetAccessRight: AssetAccessRight?,

        val currentContentSegmentEpochStartTimeInSeconds: Long?,
        val programmeId: String?
    ) : AssetMetadata(
        assetTitle,
        assetImageUrl,
        networkName,
        videoExperience,
        videoCuration,
        videoInitiate,
        genreList,
        subGenreList,
        seriesMetadata,
        studioName,
        channelName,
        channelLogoUrlDark,
        channelLogoUrlLight,
        contextIdentifier,
        contextType,
        genres,
        startTime,
        playlistMetadata,
        assetAccessRight,
        null
    )

    /**
     * All five fields are nullable, so any subset may be set; the season and episode numbers are
     * plain Ints with no range check.
     */
    @Parcelize
    data class SeriesMetadata(
        val seriesId: String?,
        val seriesName: String?,
        val episodeTitle: String?,
        val episodeNumber: Int?,
        val seasonNumber: Int?
    ) : Parcelable

    /**
     * Title, position and clip total are required, but nothing here checks their relation, so
     * callers must keep playlistPosition consistent with playlistClipTotal themselves.
     */
    @Parcelize
    data class PlaylistMetadata(
        val playlistTitle: String,
        val playlistPosition: Int,
        val playlistClipTotal: Int
    ) : Parcelable
}
