/*
 * Models one offline download as an immutable record: its identifier, lifecycle state, size
 * estimate, progress, validity window and optional descriptive metadata. The metadata is a sealed
 * hierarchy with one movie and one series variant, each a Moshi-annotated data class. Each variant
 * hands its own field values up to the base constructor and fixes the base contentType, so callers
 * can read common fields or branch on contentType without casting. The series variant adds episode
 * details and a nested SkipIntroMarkers block. The two computed properties derive display and
 * expiry answers from the stored fields on every read.
 */
package com.dortano.feature.downloads.model

import com.dortano.feature.contentratings.model.Advisory
import com.dortano.feature.contentratings.model.DynamicContentRating
import com.dortano.feature.contentratings.model.TargetAudience
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Duration
import java.time.Instant

/**
 * Default values describe a freshly created item: Initialising state, zero size, zero progress, no
 * metadata and no validity window. Updates are expected through copy(), since every field is a
 * val.
 */
data class DownloadItem(
    val contentId: ContentId,
    val state: DownloadState = DownloadState.Initialising,
    val estimatedTotalDownloadSizeKb: Long = 0L,
    val metadata: DownloadMetadata? = null,
    /**
     * Value between 0 to 100 that represents out of 100%
     */
    val downloadPercentage: Int = 0,
    val expiresOn: Instant? = null,
    val validFrom: Instant? = null,
) {

    /**
     * This is recomputed on every access and is not part of equals or hashCode, because it is a
     * getter rather than a constructor property.
     */
    val estimatedTotalDownloadSizeText: String
        get() {
            // The stored size is in kilobytes, so it is multiplied by 1024 to get bytes before
            // formatting. For example, 2048 KB is passed on as 2,097,152 bytes.
            return bytesToMegaBytes(estimatedTotalDownloadSizeKb * 1024L)
        }

    /**
     * A null expiresOn counts as never expiring. Because the comparison uses the current clock,
     * the same instance can report false now and true later without being copied.
     */
    val isExpired: Boolean
        get() = expiresOn?.isBefore(Instant.now()) ?: false

    /**
     * Wrapping the String gives identifiers their own type so they cannot be swapped with other
     * strings. As a JVM inline class it is usually represented as the bare String at runtime.
     */
    @JvmInline
    value class ContentId(val value: String)

    /**
     * Moshi's built-in enum handling reads and writes these constants by their names. Renaming a
     * constant would therefore stop previously stored values from decoding.
     */
    @JsonClass(generateAdapter = false)
    enum class DownloadState {
        Queued,
        Paused,
        Downloading,
        Downloaded,
        Failed,
        Deleted,
        Expired,
        Initialising;
    }

    /**
     * Each subclass overrides every open property and also passes the same values positionally to
     * this constructor. The base fields and the overrides therefore hold equal values. contentType
     * is not a subclass parameter; each subclass hard-codes it, so it always matches the concrete
     * class.
     */
    sealed class DownloadMetadata(
        open val duration: Duration?,
        open val durationText: String?,
        open val imageUrl: String?,
        open val endpoint: String?,
        open val titleArtUrl: String?,
        open val title: String?,
        open val providerVariantId: String?,
        open val startOfCredits: Long?,
        open val certificate: String?,
        open val dynamicContentRatings: List<DynamicContentRating>?,
        open val advisories: List<Advisory>?,
        open val targetAudience: TargetAudience?,
        open val contentRating: Int?,
        open val nodeId: String?,
        open val uuid: String?,
        open val synopsis: String?,
        open val contentSegments: List<String>?,
        open val isKidsContent: Boolean,
        open val identifier: String?,
        @Json(name = "contentType")
        val contentType: ContentType,
    ) {

        /**
         * Every parameter has a default, so absent JSON keys decode to null, or to false for
         * isKidsContent. Moshi has no built-in adapter for java.time.Duration, so decoding the
         * duration field needs one registered on the Moshi instance.
         */
        @JsonClass(generateAdapter = true)
        data class DownloadMoviesMetadata(
            @Json(name = "duration")
            override val duration: Duration? = null,
            @Json(name = "durationText")
            override val durationText: String? = null,
            @Json(name = "imageUrl")
            override val imageUrl: String? = null,
            @Json(name = "endpoint")
            override val endpoint: String? = null,
            @Json(name = "titleArtUrl")
            override val titleArtUrl: String? = null,
            @Json(name = "title")
            override val title: String? = null,
            @Json(name = "providerVariantId")
            override val providerVariantId: String? = null,
            @Json(name = "startOfCredits")
            override val startOfCredits: Long? = null,
            @Json(name = "certificate")
            override val certificate: String? = null,
            @Json(name = "dynamicContentRatings")
            override val dynamicContentRatings: List<DynamicContentRating>? = null,
            @Json(name = "advisories")
            override val advisories: List<Advisory>? = null,
            @Json(name = "targetAudience")
            override val targetAudience: TargetAudience? = null,
            @Json(name = "contentRating")
            override val contentRating: Int? = null,
            @Json(name = "nodeId")
            override val nodeId: String? = null,
            @Json(name = "uuid")
            override val uuid: String? = null,
            @Json(name = "synopsis")
            override val synopsis: String? = null,
            @Json(name = "contentSegments")
            override val contentSegments: List<String>? = null,
            @Json(name = "isKidsContent")
            override val isKidsContent: Boolean = false,
            @Json(name = "identifier")
            override val identifier: String? = null,
        ) : DownloadMetadata(
            duration,
            durationText,
            imageUrl,
            endpoint,
            titleArtUrl,
            title,
            providerVariantId,
            startOfCredits,
            certificate,
            dynamicContentRatings,
            advisories,
            targetAudience,
            contentRating,
            nodeId,
            uuid,
            synopsis,
            contentSegments,
            isKidsContent,
            identifier,
            ContentType.Movie,
        )

        /**
         * Adds episode and series fields on top of the shared ones. The positional argument list
         * passed to the base constructor must keep the base parameter order, even though
         * isKidsContent and identifier sit after the series-only parameters here. startOfCredits
         * here is a Long at the top level, separate from the Int of the same name inside
         * skipIntroMarkers.
         */
        @JsonClass(generateAdapter = true)
        data class DownloadSeriesMetadata(
            @Json(name = "duration")
            override val duration: Duration? = null,
            @Json(name = "durationText")
            override val durationText: String? = null,
            @Json(name = "imageUrl")
            override val imageUrl: String? = null,
            @Json(name = "endpoint")
            override val endpoint: String? = null,
            @Json(name = "titleArtUrl")
            override val titleArtUrl: String? = null,
            @Json(name = "title")
            override val title: String? = null,
            @Json(name = "providerVariantId")
            override val providerVariantId: String? = null,
            @Json(name = "startOfCredits")
            override val startOfCredits: Long? = null,
            @Json(name = "certificate")
            override val certificate: String? = null,
            @Json(name = "dynamicContentRatings")
            override val dynamicContentRatings: List<DynamicContentRating>? = null,
            @Json(name = "advisories")
            override val advisories: List<Advisory>? = null,
            @Json(name = "targetAudience")
            override val targetAudience: TargetAudience? = null,
            @Json(name = "contentRating")
            override val contentRating: Int? = null,
            @Json(name = "nodeId")
            override val nodeId: String? = null,
            @Json(name = "uuid")
            override val uuid: String? = null,
            @Json(name = "synopsis")
            override val synopsis: String? = null,
            @Json(name = "contentSegments")
            override val contentSegments: List<String>? = null,
            @Json(name = "seasonNumber")
            val seasonNumber: Int? = null,
            @Json(name = "episodeName")
            val episodeName: String? = null,
            @Json(name = "episodeNumber")
            val episodeNumber: Int? = null,
            @Json(name = "seasonEpisode")
            val seasonEpisode: String? = null,
            @Json(name = "seriesName")
            val seriesName: String? = null,
            @Json(name = "providerSeriesId")
            val providerSeriesId: String? = null,
            @Json(name = "seriesTitleArtUrl")
            val seriesTitleArtUrl: String? = null,
            @Json(name = "pdpEndpoint")
            val pdpEndpoint: String? = null,
            @Json(name = "skipIntroMarkers")
            val skipIntroMarkers: SkipIntroMarkers? = null,
            @Json(name = "isKidsContent")
            override val isKidsContent: Boolean = false,
            @Json(name = "identifier")
            override val identifier: String? = null,
            @Json(name = "seriesId")
            val seriesId: String? = null,
        ) : DownloadMetadata(
            duration,
            durationText,
            imageUrl,
            endpoint,
            titleArtUrl,
            title,
            providerVariantId,
            startOfCredits,
            certificate,
            dynamicContentRatings,
            advisories,
            targetAudience,
            contentRating,
            nodeId,
            uuid,
            synopsis,
            contentSegments,
            isKidsContent,
            identifier,
            ContentType.Series,
        )

        /**
         * The constant names are the strings used in JSON, so Series and Movie must stay spelled
         * as they are.
         */
        @JsonClass(generateAdapter = false)
        enum class ContentType {
            Series,
            Movie
        }
    }

    /**
     * Nested under the series metadata key skipIntroMarkers. Each marker is an optional Int that
     * decodes to null when its key is missing.
     */
    @JsonClass(generateAdapter = true)
    data class SkipIntroMarkers(
        @Json(name = "hideSkipRecap")
        val hideSkipRecap: Int? = null,
        @Json(name = "startOfRecap")
        val startOfRecap: Int? = null,
        @Json(name = "seekPointRecap")
        val seekPointRecap: Int? = null,
        @Json(name = "startOfIntro")
        val startOfIntro: Int? = null,
        @Json(name = "startOfCredits")
        val startOfCredits: Int? = null,
        @Json(name = "seekPointIntro")
        val seekPointIntro: Int? = null,
        @Json(name = "hideSkipIntro")
        val hideSkipIntro: Int? = null,
    )
}
