/*
 * Gathers everything that describes one item sent to a cast session into one value with read-only
 * properties. This includes identifiers, ratings and advisories, stream and video settings,
 * language choices, and timing hints such as credit start and skip-intro or recap times.
 */
package com.dortano.feature.chromecast.entity

import com.selnelix.domain.common.ContentType
import com.selnelix.domain.node.entity.common.FanCriticRating
import com.dortano.feature.contentratings.model.Advisory
import com.dortano.feature.contentratings.model.TargetAudience

/**
 * As a data class, equals, hashCode and copy cover every field. Nullable fields may be left out.
 * Asset id, language preferences, metadata, seekable info, stream type, video type, content type
 * and consent info must always be given.
 */
data class CastSessionItem(
    val advisories: List<Advisory>?,
    val assetId: String,
    val bingeCount: Int?,
    val bitRateCeiling: Long?,
    val campaignTrackingId: String?,
    val castContextIdentifier: String?,
    val castContextType: String?,
    val castLanguagePreferences: CastLanguagePreferences,
    val castMetadata: CastMetaData,
    val castSeekableInfo: CastSeekableInfo,
    val castStreamType: CastStreamType,
    val castVideoType: CastVideoType,
    val channelName: String?,
    val contentType: ContentType,
    val fanCriticRatings: List<FanCriticRating>?,
    val language: String?,
    val nflConsentCastInfo: NflConsentCastInfo,
    val nodeId: String?,
    val privacyRestrictions: List<String>?,
    val providerSeriesId: String?,
    val providerVariantId: String?,
    val shortDescription: String?,
    val skipIntroRecapTimes: SkipIntroRecapTimes?,
    val sponsorName: String?,
    val startCreditsMs: Double?,
    val targetAudience: TargetAudience?,
    val videoExperience: CastVideoExperience?
)
