/*
 * Converts ad break data into Helio ad breaks, each paired with its source data in an
 * AdBreakMapping. Breaks first pass the playable filter with watched breaks skipped. Each ad
 * inside a surviving break is then converted. A break or ad whose conversion throws is reported
 * through the matching error callback and left out, so one bad entry does not fail the whole list.
 */
package com.sky.core.player.sdk.playerEngine.playerBase.adbreakmanager

import ads.AdBreak as HelioAdBreak
import androidx.media3.common.util.Util
import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.addon.common.ads.AdData
import com.sky.core.player.sdk.scte35.ScteSignal

internal class CSAIAdBreakMapperImpl(
    override var onHelioAdBreakCreationError: (adBreak: AdBreakData, exception: Exception) -> Unit,
    override var onHelioAdCreationError: (adBreak: AdBreakData, ad: AdData, exception: Exception) -> Unit
) : BaseAdBreakMapper() {

    override fun mapAdBreaksToHelioAdBreaks(
        adBreaks: List<AdBreakData>,
        signal: ScteSignal?
    ): List<AdBreakMapping> {
        return adBreaks.playable(skipWatched = true)
            .mapNotNull { adBreakData ->
                try {
                    val helioAdBreak = adBreakData.adBreakToHelioAdBreak(signal)
                    AdBreakMapping(helioAdBreak, adBreakData)
                } catch (e: Exception) {
                    // Reporting the error and returning null drops only this break, because
                    // mapNotNull removes it while the other breaks still map.
                    onHelioAdBreakCreationError.invoke(adBreakData, e)
                    null
                }
            }
    }

    private fun AdBreakData.adBreakToHelioAdBreak(signal: ScteSignal? = null): HelioAdBreak {
        val adBreakData = this
        return adBreakData.run {
            HelioAdBreak(
                id = createHelioAdBreakId(),
                ads = adBreakData.ads.mapNotNull { adData ->
                    try {
                        adData.adDataToHelioAd()
                    } catch (e: Exception) {
                        // A failing ad is reported together with its break and then left out, so
                        // the break is still built with fewer ads, or with none.
                        onHelioAdCreationError.invoke(adBreakData, adData, e)
                        null
                    }
                },
                startTimeInContentUs = Util.msToUs(this.startTime),
                signal = signal?.data
            )
        }
    }
}
