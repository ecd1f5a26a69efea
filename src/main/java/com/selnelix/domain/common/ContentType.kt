/*
 * Maps content type strings from data onto enum constants and groups the constants into broader
 * categories through boolean predicates. The companion lookup turns a raw string into a constant,
 * and the predicates then classify it. The categories overlap, so one constant can pass several
 * checks: TYPE_ASSET_EPISODE is both VOD and series, and TYPE_LINEAR_EPG is both EPG and linear.
 */
package com.selnelix.domain.common

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import kotlin.jvm.JvmStatic

@JsonClass(generateAdapter = false)
@Keep
enum class ContentType(val value: String) {
    TYPE_PLAYLIST("PLAYLIST"),
    TYPE_ASSET_PROGRAMME("ASSET/PROGRAMME"),
    TYPE_ASSET_EPISODE("ASSET/EPISODE"),
    TYPE_CATALOGUE_SERIES("CATALOGUE/SERIES"),
    TYPE_CATALOGUE_GROUP("CATALOGUE/GROUP"),
    TYPE_CATALOGUE_LINK("CATALOGUE/LINK"),
    TYPE_COLLECTION("CATALOGUE/COLLECTION"),
    TYPE_CATALOGUE_SEASON("CATALOGUE/SEASON"),
    TYPE_LINEAR_EPG("ASSET/LINEAR/EPG"),
    TYPE_LINEAR("ASSET/LINEAR"),
    TYPE_JUMBOTRON_TILE("JUMBOTRON_IMAGE_TILE"),
    TYPE_WATCH_LIVE("WATCH_LIVE"),
    TYPE_SECONDARY_NAVIGATION("SECONDARY_NAVIGATION"),
    TYPE_ASSET_SHORTFORM("ASSET/SHORTFORM"),
    TYPE_CHANNELS("CHANNELS"),
    TYPE_ASSET_SHORTFORM_THEATRICAL("ASSET/SHORTFORM/THEATRICAL"),
    TYPE_ASSET_SHORTFORM_TEASER("ASSET/SHORTFORM/TEASER"),
    TYPE_ASSET_SHORTFORM_PROMOTION("ASSET/SHORTFORM/PROMOTION"),
    TYPE_ASSET_SHORTFORM_CLIP("ASSET/SHORTFORM/CLIP"),
    TYPE_ASSET_SHORTFORM_FEATURETTE("ASSET/SHORTFORM/FEATURETTE"),
    TYPE_ASSET_SHORTFORM_NARRATIVE("ASSET/SHORTFORM/NARRATIVE"),
    TYPE_ASSET_SHORTFORM_BLOOPER("ASSET/SHORTFORM/BLOOPER"),
    TYPE_ASSET_SHORTFORM_PRESS("ASSET/SHORTFORM/PRESS"),
    TYPE_ASSET_SHORTFORM_PRESENTATION("ASSET/SHORTFORM/PRESENTATION"),
    TYPE_ASSET_SLE("ASSET/SLE"),
    TYPE_ASSET_LIVE_TILE("CATALOGUE/LIVE_TILE"),
    TYPE_ASSET_LINEAR_SLOT("ASSET/LINEAR_SLOT"),
    TYPE_BFF_VOD_CHANNEL("BFF_REFDATA/vod_playlist_channel"),
    TYPE_BFF_LINEAR_CHANNEL("BFF_REFDATA/linear_channel"),
    TYPE_UNKNOWN("UNKNOWN");

    /**
     * VOD covers programmes, episodes and every shortform subtype, because it defers to
     * isShortform().
     */
    fun isVod() = this == TYPE_ASSET_PROGRAMME ||
        this == TYPE_ASSET_EPISODE ||
        isShortform()

    fun isVodChannel() = this == TYPE_BFF_VOD_CHANNEL

    fun isEpg() = this == ContentType.TYPE_LINEAR_EPG

    /**
     * Linear takes in the EPG type as well as plain linear, watch-live and linear-slot types, so
     * isEpg() is a narrower subset of this check.
     */
    fun isLinear() = this == ContentType.TYPE_LINEAR_EPG ||
        this == ContentType.TYPE_LINEAR ||
        this == ContentType.TYPE_WATCH_LIVE ||
        this == ContentType.TYPE_ASSET_LINEAR_SLOT

    fun isPlaylist() = this == ContentType.TYPE_PLAYLIST

    /**
     * An episode asset counts as series content here, as does a catalogue series; a season does
     * not.
     */
    fun isSeries() = this == ContentType.TYPE_ASSET_EPISODE ||
        this == ContentType.TYPE_CATALOGUE_SERIES

    fun isSle() = this == ContentType.TYPE_ASSET_SLE

    /**
     * The link, group and collection catalogue types all count as collections.
     */
    fun isCollection() = this == ContentType.TYPE_CATALOGUE_LINK ||
        this == ContentType.TYPE_CATALOGUE_GROUP ||
        this == ContentType.TYPE_COLLECTION

    fun isShortform() = this == ContentType.TYPE_ASSET_SHORTFORM ||
        this == ContentType.TYPE_ASSET_SHORTFORM_THEATRICAL ||
        this == ContentType.TYPE_ASSET_SHORTFORM_TEASER ||
        this == ContentType.TYPE_ASSET_SHORTFORM_PROMOTION ||
        this == ContentType.TYPE_ASSET_SHORTFORM_CLIP ||
        this == ContentType.TYPE_ASSET_SHORTFORM_FEATURETTE ||
        this == ContentType.TYPE_ASSET_SHORTFORM_NARRATIVE ||
        this == ContentType.TYPE_ASSET_SHORTFORM_BLOOPER ||
        this == ContentType.TYPE_ASSET_SHORTFORM_PRESS ||
        this == ContentType.TYPE_ASSET_SHORTFORM_PRESENTATION

    /**
     * Only the theatrical shortform counts as a trailer, so every trailer also passes
     * isShortform().
     */
    fun isTrailer() = this == ContentType.TYPE_ASSET_SHORTFORM_THEATRICAL

    /**
     * Matches both the VOD-playlist and linear BFF reference types, while isVodChannel() matches
     * only the VOD one.
     */
    fun isBFFChannel() = this == ContentType.TYPE_BFF_VOD_CHANNEL || this == ContentType.TYPE_BFF_LINEAR_CHANNEL

    companion object {
        @JvmStatic
        fun getContentTypeFromString(contentType: String?): ContentType {
            // The match is exact and case-sensitive against each value, and null or unmatched
            // input gives TYPE_UNKNOWN. For example, "ASSET/EPISODE" gives TYPE_ASSET_EPISODE, but
            // "asset/episode" gives TYPE_UNKNOWN, and so does the literal "UNKNOWN".
            return entries.find { it.value == contentType } ?: TYPE_UNKNOWN
        }
    }
}
