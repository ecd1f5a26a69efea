package com.sky.core.player.sdk.addon

import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.addon.common.ads.AdData
import com.sky.core.player.addon.common.internal.util.NativeLogger

/**
 * Follows a client-side ad insertion of the given media type: the breaks the ad service gave, and
 * the breaks and ads that start; logs the service's answers that could not be read, and breaks or
 * ads that start without having been received.
 */
class AdInsertionErrorDispatcher(private val preferredMediaType: String) {
    private val logger = NativeLogger("AdInsertion")

    @Volatile
    private var receivedAdBreaks: List<AdBreakData> = emptyList()

    fun onAdDataReceived(adBreaks: List<AdBreakData>) {
        receivedAdBreaks = adBreaks
    }

    fun onParsingError(error: Exception, message: String) {
        logger.error("$message (media type $preferredMediaType)", error)
    }

    fun onAdBreakStarted(adBreak: AdBreakData) {
        if (receivedAdBreaks.none { it.id == adBreak.id }) logger.error("Ad break ${adBreak.id} started but was not received")
    }

    fun onAdvertStarted(adData: AdData, adBreak: AdBreakData) {
        if (adBreak.ads.none { it.identifier == adData.identifier }) logger.error("Ad ${adData.identifier} started outside its break ${adBreak.id}")
    }
}
