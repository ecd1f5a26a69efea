package com.sky.core.player.addon.common.playout

/**
 * CommonCdn:
 * Data class representing information related to a specific CDN.
 *
 * @property url CDN url.
 * @property name CDN name/id.
 * @property adsUrl CDN ads url.
 * @property originalUrl CDN original url.
 * @property index Position in the priority list.
 */
data class CommonCdn(
    val url: String,
    val name: String,
    val adsUrl: String?,
    val originalUrl: String?,
    val index: Int?
)
