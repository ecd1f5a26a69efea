package com.fenrario.dortano.recs

/**
 * One asset of the web app's watch next feed (read with Gson, so a value the feed lacks stays
 * null, or 0 for a number): its catalogue [type] (e.g. ASSET/PROGRAMME, ASSET/EPISODE,
 * CATALOGUE/SERIES), what it is, and how far it was watched, in seconds.
 */
data class AssetData(
    val type: String? = null,
    val attributes: Attributes? = null,
    val progress: Int? = null,
)

/** An asset's details; the duration is in milliseconds. */
data class Attributes(
    val contentId: String? = null,
    val seriesContentId: String? = null,
    val pvid: String? = null,
    val serviceKey: String? = null,
    val providerSeriesId: String? = null,
    val slugId: String? = null,
    val title: String? = null,
    val alternateTitle: String? = null,
    val fallbackTitle: String? = null,
    val shortDescription: String? = null,
    val longDescription: String? = null,
    val duration: Int = 0,
    val seasonNumber: Int = 0,
    val episodeNumber: Int = 0,
    val episodeTitle: String? = null,
    val rating: String? = null,
    val genres: List<String>? = null,
    val releaseDate: String? = null,
    val images: List<Url>? = null,
    val deviceAvailability: DeviceAvailability? = null,
)

/** An image of the asset and its kind (e.g. landscape, titleArt169). */
data class Url(
    val type: String? = null,
    val url: String? = null,
)

/** Whether the asset can be played on this device. */
data class DeviceAvailability(
    val available: Boolean = false,
)
