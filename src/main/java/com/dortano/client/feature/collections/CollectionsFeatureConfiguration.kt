/*
 * Describes the collections feature's settings as read from a JSON object: the item types that are
 * enabled, a group of node endpoint strings, a list of timeouts, a personalised-homepage switch,
 * personalised filter strings and two optional item limits. The class only holds these values and
 * does not check or use them beyond parsing.
 */
package com.dortano.client.feature.collections

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CollectionsFeatureConfiguration(
    @Json(name="enabledItemTypes")
    val enabledItemTypes: List<String>,

    @Json(name="defaultNodeEndpoint")
    val defaultNodeEndpoint: String,

    @Json(name="personalisedNodeEndpoint")
    val personalisedNodeEndpoint: String,

    @Json(name="singleLiveEventNodeEndpoint")
    val singleLiveEventNodeEndpoint: String,

    @Json(name="seriesEpisodesNodeEndpoint")
    val seriesEpisodesNodeEndpoint: String,

    @Json(name="seasonWithEpisodesNodeEndpoint")
    val seasonWithEpisodesNodeEndpoint: String,

    @Json(name="seriesWithFreeEpisodesNodeEndpoint")
    val seriesWithFreeEpisodesNodeEndpoint: String,

    @Json(name="providerSeriesIdNodeEndpoint")
    val providerSeriesIdNodeEndpoint: String,

    @Json(name="assetByContentIdNodeEndpoint")
    val assetByContentIdNodeEndpoint: String,

    @Json(name="assetByProviderVariantIdNodeEndpoint")
    val assetByProviderVariantIdNodeEndpoint: String,

    @Json(name="timeouts")
    val timeouts: List<Long>,

    @Json(name="isPersonalisedHomepageEnabled")
    val isPersonalisedHomepageEnabled: Boolean,

    @Json(name="sortedListsPersonalisedFilter")
    val sortedListsPersonalisedFilter: String,

    @Json(name="upsellBannerPersonalisedFilter")
    val upsellBannerPersonalisedFilter: String,

    @Json(name="becauseYouWatchedPersonalisedFilter")
    val becauseYouWatchedPersonalisedFilter: String,

    @Json(name="personalisedGenresPersonalisedFilter")
    val personalisedGenresPersonalisedFilter: String,

    @Json(name="continueWatchingPersonalisedFilter")
    val continueWatchingPersonalisedFilter: String,

    @Json(name="watchListPersonalisedFilter")
    val watchListPersonalisedFilter: String,

    @Json(name="livePersonalisedFilter")
    val livePersonalisedFilter: String,

    @Json(name="maxItemsPerRail")
    val maxItemsPerRail: Int?,

    @Json(name="maxItemsInGrid")
    val maxItemsInGrid: Int?

)
