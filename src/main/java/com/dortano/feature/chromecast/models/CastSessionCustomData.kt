/*
 * Maps the custom-data object of a cast session to Kotlin with Moshi: the root holds an asset
 * description, a playback context, session options, a user, A/B testing values and a format
 * string. Each nested data class with generateAdapter = true gets a generated adapter that reads
 * and writes properties under the names given in @Json, so a Kotlin name can differ from its JSON
 * key. For those classes, a non-null property with no default must be present and non-null in the
 * JSON, or the adapter throws JsonDataException. Nullable properties accept a missing key or null.
 * The two enums have no generated adapter; their companion lookups turn raw strings into
 * constants.
 */
package com.dortano.feature.chromecast.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Root object. Only format is required; every nested section may be absent or null, so readers
 * must null-check each one before going deeper.
 */
@JsonClass(generateAdapter = true)
data class CastSessionCustomData(
    @Json(name = "asset") val asset: Asset?,
    @Json(name = "context") val context: Context?,
    @Json(name = "sessionItem") val sessionItem: SessionOptions?,
    @Json(name = "user") val user: ChromecastUser?,
    @Json(name = "abTesting") val abTesting: AbTesting?,
    @Json(name = "format") val format: String,
) {

    /**
     * Both values are non-null, so an abTesting object missing either key fails to parse, even
     * though the section itself is optional.
     */
    @JsonClass(generateAdapter = true)
    data class AbTesting(
        @Json(name = "serviceProfileId") val serviceProfileId: String,
        @Json(name = "mvtOptimizely") val mvtOptimizely: String,
    )

    /**
     * Most fields are nullable, but channel and original must be objects, and advisory,
     * contentSegments, genres and privacyRestrictions must be arrays (possibly empty). A missing
     * or null value for any of these fails the whole asset. fanCriticRating is the one list that
     * may be null. The time-like fields are plain Long values taken as sent, with no conversion
     * here.
     */
    @JsonClass(generateAdapter = true)
    data class Asset(
        @Json(name = "advisory") val advisory: List<Advisory>,
        @Json(name = "ageRating") val ageRating: String?,
        @Json(name = "ratingSystemLogo") val ratingSystemLogo: String?,
        @Json(name = "ageRatingPictogram") val ageRatingPictogram: String?,
        @Json(name = "airingType") val airingType: String?,
        @Json(name = "assetType") val assetType: String?,
        @Json(name = "backgroundUrl") val backgroundUrl: String?,
        @Json(name = "backgroundTitleArtUrl") val backgroundTitleArtUrl: String?,
        @Json(name = "channel") val channel: Channel,
        @Json(name = "brand") val brand: Brand?,
        @Json(name = "contentId") val contentId: String?,
        @Json(name = "contentType") val contentType: String?,
        @Json(name = "contentSegments") val contentSegments: List<String>,
        @Json(name = "customerPlayableDateTime") val customerPlayableDateTime: Long?,
        @Json(name = "displayStartTimeMs") val displayStartTimeMs: Long?,
        @Json(name = "duration") val duration: Long?,
        @Json(name = "eventStage") val eventStage: String?,
        @Json(name = "extendedOfferEndTs") val extendedOfferEndTs: Long?,
        @Json(name = "endpoint") val endpoint: String?,
        @Json(name = "freeOfferEndTs") val freeOfferEndTs: Long?,
        @Json(name = "genres") val genres: List<String>,
        @Json(name = "isUserEntitled") val isUserEntitled: Boolean?,
        @Json(name = "markers") val markers: Markers?,
        @Json(name = "nodeId") val nodeId: String?,
        @Json(name = "linkInfoNodeId") val linkInfoNodeId: String?,
        @Json(name = "original") val original: Original,
        @Json(name = "playlist") val playlist: Playlist?,
        @Json(name = "privacyRestrictions") val privacyRestrictions: List<String>,
        @Json(name = "providerVariantId") val providerVariantId: String?,
        @Json(name = "fanCriticRating") val fanCriticRating: List<FanCriticRating>?,
        @Json(name = "series") val series: Series?,
        @Json(name = "serviceKey") val serviceKey: String?,
        @Json(name = "startTimeUtcSecs") val startTimeUtcSecs: Long?,
        @Json(name = "title") val title: String?,
        @Json(name = "titleLogoUrl") val titleLogoUrl: String?,
        @Json(name = "subtitle") val subtitle: String?,
        @Json(name = "shortDescription") val shortDescription: String?,
        @Json(name = "year") val year: Int?,
    ) {

        // Every field is nullable, so an advisory entry may be an empty object.
        @JsonClass(generateAdapter = true)
        data class Advisory(
            @Json(name = "description") val description: String?,
            @Json(name = "abbreviation") val abbreviation: String?,
            @Json(name = "pictogram") val pictogram: String?,
        )

        // The property is spelled logoUrlAtl, but it reads and writes the JSON key logoUrlAlt.
        // Renaming the property does not change the wire format as long as the @Json name stays.
        @JsonClass(generateAdapter = true)
        data class Brand(
            @Json(name = "logoUrl") val logoUrl: String?,
            @Json(name = "logoUrlAlt") val logoUrlAtl: String?,
        )

        // Required inside Asset, yet all of its own fields are nullable, so an empty object {} is
        // enough to parse. logoUrlAtl maps the key logoUrlAlt, as in Brand.
        @JsonClass(generateAdapter = true)
        data class Channel(
            @Json(name = "name") val name: String?,
            @Json(name = "logoUrl") val logoUrl: String?,
            @Json(name = "logoUrlAlt") val logoUrlAtl: String?,
            @Json(name = "itemTitle") val itemTitle: String?,
        )

        // Scores are nullable Ints, so a source can carry a fan score without a critic score or
        // the reverse.
        @JsonClass(generateAdapter = true)
        data class FanCriticRating(
            @Json(name = "source") val source: String?,
            @Json(name = "fanScore") val fanScore: Int?,
            @Json(name = "criticScore") val criticScore: Int?,
            @Json(name = "tags") val tags: List<String>?,
        )

        // Every marker is an optional Float. This class does not enforce any ordering between
        // them, such as startOfIntro before endOfIntro, so consumers must not assume one.
        @JsonClass(generateAdapter = true)
        data class Markers(
            @Json(name = "startOfCredits") val startOfCredits: Float?,
            @Json(name = "startOfIntro") val startOfIntro: Float?,
            @Json(name = "endOfIntro") val endOfIntro: Float?,
            @Json(name = "hideSkipIntro") val hideSkipIntro: Float?,
            @Json(name = "skipPointIntro") val skipPointIntro: Float?,
            @Json(name = "startOfRecap") val startOfRecap: Float?,
            @Json(name = "endOfRecap") val endOfRecap: Float?,
            @Json(name = "hideSkipRecap") val hideSkipRecap: Float?,
            @Json(name = "skipPointRecap") val skipPointRecap: Float?,
        )

        // The asset must contain an original object, but its title may still be null or missing.
        @JsonClass(generateAdapter = true)
        data class Original(
            @Json(name = "title") val title: String?,
        )

        // current and total are independent nullable Ints; nothing checks that current is within
        // total.
        @JsonClass(generateAdapter = true)
        data class Playlist(
            @Json(name = "current") val current: Int?,
            @Json(name = "total") val total: Int?,
            @Json(name = "name") val name: String?,
        )

        // Season and episode numbers are nullable Ints, so a series entry can lack them entirely.
        @JsonClass(generateAdapter = true)
        data class Series(
            @Json(name = "episodeAvailability") val episodeAvailability: String?,
            @Json(name = "episodeName") val episodeName: String?,
            @Json(name = "episodeNumber") val episodeNumber: Int?,
            @Json(name = "providerSeriesId") val providerSeriesId: String?,
            @Json(name = "seasonNumber") val seasonNumber: Int?,
            @Json(name = "seasonCount") val seasonCount: Int?,
            @Json(name = "seriesId") val seriesId: String?,
            @Json(name = "smartCallToAction") val smartCallToAction: String?,
        )
    }

    /**
     * Both fields are optional, so a context can name an identifier without a type or the reverse.
     */
    @JsonClass(generateAdapter = true)
    data class Context(
        @Json(name = "identifier") val identifier: String?,
        @Json(name = "type") val type: ContextType?,
    ) {
        /**
         * Each constant carries the exact string it matches in value, which differs from the
         * constant name in case for all three.
         */
        @JsonClass(generateAdapter = false)
        enum class ContextType(val value: String) {
            Playlist("playlist"),
            VodChannels("vodChannels"),
            Linear("linear"),
            ;
            companion object {

                /**
                 * Scans the constants in declaration order and returns the first whose value
                 * equals the input exactly, with case-sensitive comparison. For example,
                 * "vodChannels" gives VodChannels, while "VodChannels" or "" gives null.
                 */
                fun findByValue(value: String): ContextType? {
                    for (enum in values()) {
                        if (enum.value == value) {
                            return enum
                        }
                    }
                    // Unknown strings produce null rather than an exception, so callers decide how
                    // to treat an unrecognised type.
                    return null
                }
            }
        }
    }

    /**
     * type is the only required field; a sessionItem without it fails to parse. startPosition is
     * an optional Float.
     */
    @JsonClass(generateAdapter = true)
    data class SessionOptions(
        @Json(name = "type") val type: SessionType,
        @Json(name = "providerVariantId") val providerVariantId: String?,
        @Json(name = "startPosition") val startPosition: Float?,
        @Json(name = "vac") val vac: Vac?,
        @Json(name = "reporting") val reporting: Reporting?,
    ) {

        /**
         * Here each value equals its constant name, so lookups by value and by name agree.
         */
        @JsonClass(generateAdapter = false)
        enum class SessionType(val value: String) {
            Live("Live"),
            VOD("VOD"),
            SingleLiveEvent("SingleLiveEvent"),
            Preview("Preview"),
            Clip("Clip"),
            FER("FER"),
            ;

            /**
             * True only for Live and SingleLiveEvent. VOD, Preview, Clip and FER all count as
             * non-live.
             */
            val isLiveType: Boolean
                get() = (this == Live ||
                    this == SingleLiveEvent)

            companion object {
                // Exact, case-sensitive match on value, scanned in declaration order. Unlike
                // findByValue, it never returns null. For example, "Clip" gives Clip, but "clip"
                // or "" falls through to VOD.
                fun fromValueOrDefault(value: String): SessionType {
                    for (enum in values()) {
                        if (enum.value == value) {
                            return enum
                        }
                    }
                    // Any unmatched string, including an empty one, is treated as VOD, so a bad
                    // value is silently played as on-demand rather than rejected.
                    return VOD
                }
            }
        }

        /**
         * assetMetadata defaults to null. The other two fields are nullable, so an empty reporting
         * object also parses.
         */
        @JsonClass(generateAdapter = true)
        data class Reporting(
            @Json(name = "videoInitiate") val videoInitiate: String?,
            @Json(name = "contentPlaybackSource") val contentPlaybackSource: String?,
            @Json(name = "assetMetadata") val assetMetadata: ReportingMetadata? = null,
        ) {

            /**
             * Every field defaults to null, so callers can build this with named arguments for
             * just the fields they know. programTitle is written under the key programmeTitle.
             * duration here is an Int, unlike Asset.duration, which is a Long.
             */
            @JsonClass(generateAdapter = true)
            data class ReportingMetadata(
                @Json(name = "channelId") val channelId: String? = null,
                @Json(name = "channelName") val channelName: String? = null,
                @Json(name = "contentType") val contentType: String? = null,
                @Json(name = "type") val type: String? = null,
                @Json(name = "brand") val brand: String? = null,
                @Json(name = "genre") val genre: String? = null,
                @Json(name = "subGenre") val subGenre: List<String>? = null,
                @Json(name = "playlistName") val playlistName: String? = null,
                @Json(name = "playlistClipPosition") val playlistClipPosition: Int? = null,
                @Json(name = "videoNetworkName") val videoNetworkName: String? = null,
                @Json(name = "sport") val sport: String? = null,
                @Json(name = "isExclusiveChannel") val isExclusiveChannel: Boolean? = null,
                @Json(name = "videoSponsor") val videoSponsor: String? = null,
                @Json(name = "programmeId") val programmeId: String? = null,
                @Json(name = "programmeTitle") val programTitle: String? = null,
                @Json(name = "programmeStartEpoch") val programmeStartEpoch: Long? = null,
                @Json(name = "id") val id: String? = null,
                @Json(name = "uuid") val uuid: String? = null,
                @Json(name = "title") val title: String? = null,
                @Json(name = "providerName") val providerName: String? = null,
                @Json(name = "providerId") val providerId: String? = null,
                @Json(name = "seriesTitle") val seriesTitle: String? = null,
                @Json(name = "seasonNumber") val seasonNumber: Int? = null,
                @Json(name = "episodeNumber") val episodeNumber: Int? = null,
                @Json(name = "episodeTitle") val episodeTitle: String? = null,
                @Json(name = "duration") val duration: Int? = null,
            )
        }

        /**
         * coppaApplies is a required non-null Boolean, so a vac object without it fails to parse.
         * The other fields are optional.
         */
        @JsonClass(generateAdapter = true)
        data class Vac(
            @Json(name = "bingeCount") val bingeCount: Int?,
            @Json(name = "coppaApplies") val coppaApplies: Boolean,
            @Json(name = "deviceAdvertisingTrackingConsent") val deviceAdvertisingTrackingConsent: Boolean?,
            @Json(name = "obfuscatedFreewheelProfileId") val obfuscatedFreewheelProfileId: String?,
            @Json(name = "curator") val curator: String?,
        )

        /**
         * Overrides of the receiver's add-on configuration. Every level is optional.
         */
        @JsonClass(generateAdapter = true)
        data class AddonsConfigOverride(
            @Json(name = "adInsertion") val adInsertion: AdInsertion? = null,
        ) {
            /**
             * Inside this class, the bare name Vac resolves to the nested AdInsertion.Vac below,
             * not to SessionOptions.Vac, because Kotlin looks up the innermost scope first.
             */
            @JsonClass(generateAdapter = true)
            data class AdInsertion(
                @Json(name = "vac") val vac: Vac? = null,
            ) {
                /**
                 * This is a separate type from SessionOptions.Vac despite sharing the simple name.
                 * It only wraps optional request data, and code outside this class must use the
                 * qualified name to refer to it.
                 */
                @JsonClass(generateAdapter = true)
                data class Vac(
                    @Json(name = "requestData") val requestData: RequestData? = null,
                ) {
                    /**
                     * Both fields default to null, so an empty requestData object, or one left out
                     * entirely, is accepted.
                     */
                    @JsonClass(generateAdapter = true)
                    data class RequestData(
                        @Json(name = "deviceAdvertisingId") val deviceAdvertisingId: String? = null,
                        @Json(name = "deviceAdvertisingIdType") val deviceAdvertisingIdType: String? = null,
                    )
                }
            }
        }
    }
}
