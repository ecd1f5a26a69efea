package com.sky.core.player.sdk.addon.freewheel.data

import com.sky.core.player.addon.common.metadata.CompanionAd
import com.sky.core.player.addon.common.metadata.Extension
import com.sky.core.player.addon.common.metadata.Tracking
import com.sky.core.player.addon.common.metadata.TrackingType
import com.sky.core.player.addon.common.metadata.VastRawAd
import com.sky.core.player.addon.common.metadata.VmapRawAdBreak

/** One linear ad of a FreeWheel break, translated from its parsed VAST ad. */
class VastAdData(val id: String) {
    var title: String? = null
    var system: String? = null
    var creativeId: String? = null

    /** The ad's place in its break, 1-based (VAST `sequence`), and the number of ads in the break. */
    var sequence: Int? = null
    var totalAdsInBreak: Int = 0
    var durationMs: Long = 0

    /** The rendition to play: the first of the preferred media type, else the first. */
    var mediaUrl: String? = null
    var mediaType: String? = null
    var clickThroughUrl: String? = null
    val clickTrackingUrls = mutableListOf<String>()
    val trackingEvents = mutableListOf<Tracking>()
    val companionAds = mutableListOf<CompanionAd>()
    val extensions = mutableListOf<Extension>()

    /**
     * Fills this ad from [vastRawAd]: its first creative that has renditions (else its first),
     * impressions and error URLs as tracking events beside the creative's own.
     */
    fun translateVastRawAd(vastRawAd: VastRawAd, preferredMediaType: String, totalAds: Int, platformName: String): VastAdData {
        val inLine = vastRawAd.inLine
        val creative = inLine?.creativeList?.let { list -> list.firstOrNull { it.mediaFileList.isNotEmpty() } ?: list.firstOrNull() }
        title = inLine?.title
        system = inLine?.system
        creativeId = creative?.creativeId
        sequence = vastRawAd.sequence?.toIntOrNull()
        totalAdsInBreak = totalAds
        durationMs = creative?.duration?.let { VmapRawAdBreak.clockTimeToMillis(it) } ?: 0
        val media = creative?.mediaFileList?.let { files -> files.firstOrNull { it.mediaType == preferredMediaType } ?: files.firstOrNull() }
        mediaUrl = media?.url
        mediaType = media?.mediaType
        clickThroughUrl = creative?.clickThrough?.url
        creative?.clickTrackingList?.mapNotNullTo(clickTrackingUrls) { it.url }
        inLine?.impressionList?.mapTo(trackingEvents) { Tracking(it, TrackingType.ADVERT_IMPRESSION) }
        creative?.trackingList?.let { trackingEvents.addAll(it) }
        inLine?.errorList?.mapTo(trackingEvents) { Tracking(it, TrackingType.ADVERT_ERROR) }
        creative?.companionAds?.let { companionAds.addAll(it) }
        inLine?.extensions?.let { extensions.addAll(it) }
        return this
    }
}
