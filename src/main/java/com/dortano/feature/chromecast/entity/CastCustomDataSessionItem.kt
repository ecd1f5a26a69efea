/*
 * Holds optional custom data for a cast session item. Every field defaults to null, so callers set
 * only the values they have.
 */
package com.dortano.feature.chromecast.entity

data class CastCustomDataSessionItem(
    val type: MediaInfoType? = null,
    val providerVariantId: String? = null,
    val startPosition: Long? = null,
    val assetMetadata: AssetMetadata? = null,
) {
    /**
     * Describes the asset itself. Subgenre defaults to an empty list rather than null.
     */
    data class AssetMetadata(
        val assetId: String? = null,
        val showTitle: String? = null,
        val genre: String? = null,
        val subgenre: List<String> = emptyList(),
        val seasonNumber: String? = null,
        val episodeNumber: String? = null,
        val videoNetworkName: String? = null,
        val assetEpisodeAvailability: String? = null,
        val seriesId: String? = null,
        val duration: Long? = null,
    )
}
