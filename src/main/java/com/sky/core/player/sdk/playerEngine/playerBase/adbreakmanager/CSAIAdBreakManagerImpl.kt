/*
 * Keeps client-side ad breaks in two forms: a stitched list served by obtainAdBreaks, and the
 * inherited adBreakMap from Helio ad breaks to ad break data. For VOD, onAdBreaksReceived
 * validates and stores stitched copies, and processVodCSAIHelioAdBreaks later maps their separate
 * form into adBreakMap. For live, processLiveCSAIHelioAdBreaks maps breaks against a SCTE signal
 * and appends to both structures, while stub breaks are held apart. Missed, exited and watched
 * updates keep the stitched list in step with the map.
 */
package com.sky.core.player.sdk.playerEngine.playerBase.adbreakmanager

import app.logging.Logger2
import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.addon.common.ads.AdData
import com.sky.core.player.addon.common.ads.AdStatus
import com.sky.core.player.addon.common.ads.AdStreamType
import com.sky.core.player.addon.common.ads.toSeparate
import com.sky.core.player.addon.common.ads.toStitched
import com.sky.core.player.addon.common.util.Collections
import com.sky.core.player.sdk.scte35.ScteSignal
import ads.AdBreak as HelioAdBreak

internal class CSAIAdBreakManagerImpl(
    private val mapper: AdBreakMapper
): BaseMappingAdBreakManager(), CSAIAdBreakManager {

    // Contains all the stiched vod adBreaks plus any live adBreaks that were processed
    private var stitchedAdBreaks: List<AdBreakData> =  mutableListOf()
    // Contains stub adBreaks coming from live only
    private var liveStubCSAIAdBreaks: List<AdBreakData> = mutableListOf()

    /**
     * Stub live breaks survive a clear.
     */
    override fun clearAdBreaks() {
        adBreakMap = emptyMap()
        stitchedAdBreaks = emptyList()
    }

    override fun handleMissedOrExitedAdBreak(adBreakId: String): AdBreakData? {
        val adBreak = obtainMappedAdBreak(adBreakId)
        // Removal matches on startTime, so every stitched break with that start time goes; an
        // unknown id changes nothing and returns null.
        adBreak?.let { adBreak ->
            stitchedAdBreaks =  stitchedAdBreaks
                .filterNot { it.startTime == adBreak.startTime }
        }
        return adBreak
    }

    /**
     * The watched copy is returned even when no mapped break has this id.
     */
    override fun markCsaiAdAsWatched(adBreakId: String, ad: AdData): AdData {
        val watchedAdWithStatus = ad.copy(status = AdStatus.Watched)

        val adBreakKey = adBreakMap.keys.firstOrNull { it.id == adBreakId }

        adBreakKey?.let {
            obtainMappedAdBreak(adBreakId)?.let { foundAdBreak ->
                foundAdBreak.ads?.let { ads ->
                    Collections.filteredForEach(ads, {
                        // Ads inside the mapped break are updated in place, so the map's values
                        // carry the new status.
                        it.identifier == ad.identifier }, {
                        // NB Ad object is mutable
                        it.status = AdStatus.Watched
                    })

                    // The stitched list is rebuilt from all map values, replacing entries that
                    // have no map entry.
                    stitchedAdBreaks = adBreakMap.values.toStitched()
                }
            }
        }
        return watchedAdWithStatus
    }

    override fun obtainAdBreaks(): List<AdBreakData> = stitchedAdBreaks

    override fun obtainLiveCSAIStubAdBreaks(): List<AdBreakData> = liveStubCSAIAdBreaks

    /**
     * Validation throws before any assignment, so rejected input leaves the previous list in
     * place; an empty list empties it.
     */
    override fun onAdBreaksReceived(adBreaks: List<AdBreakData>) {
        ensureAdBreakOriginal(adBreaks = adBreaks)

        this.stitchedAdBreaks = adBreaks.toStitched()
        Logger2.debug(TAG) {"onAdBreaksReceived stitchedAdBreaks ${this.stitchedAdBreaks.incomingAdBreaksStr()}"}
    }

    override fun onLiveCSAIStubAdBreaksReceived(stubAdBreaks: List<AdBreakData>) {
        this.liveStubCSAIAdBreaks = stubAdBreaks
    }

    /**
     * When the mapper yields pairs, they are merged into adBreakMap (equal keys take the new
     * value), their stitched values are appended, and the new Helio breaks are returned. Otherwise
     * the input breaks are appended unmapped and an empty list is returned.
     */
    override fun processLiveCSAIHelioAdBreaks(adBreaks: List<AdBreakData>, signal: ScteSignal): List<HelioAdBreak> {
        val newHelioAdBreaks = mapper.mapAdBreaksToHelioAdBreaks(adBreaks, signal).toMap()
            .takeIf { it.isNotEmpty() }
            ?.let {
                adBreakMap = adBreakMap.plus(it)

                stitchedAdBreaks = stitchedAdBreaks.plus(elements = it.values.toStitched())
                it.keys
            }
        if (newHelioAdBreaks == null) stitchedAdBreaks = stitchedAdBreaks.plus(elements = adBreaks.toStitched())
        Logger2.debug(TAG) {"processLiveCSAIHelioAdBreaks stitchedAdBreaks=${stitchedAdBreaks.incomingAdBreaksStr()}"}
        return newHelioAdBreaks
            ?.toList()
            ?: emptyList()
    }

    /**
     * The whole stitched list is mapped on each call and putAll overwrites equal keys, so the
     * result holds every key, including earlier and live ones.
     */
    override fun processVodCSAIHelioAdBreaks(): List<HelioAdBreak> {
        val currentMap = adBreakMap
        val incomingAdBreaks = mapper.mapAdBreaksToHelioAdBreaks(stitchedAdBreaks.toSeparate())
        val newMap = if (currentMap.isEmpty()) {
            incomingAdBreaks.toMap()
        } else {
            currentMap.toMutableMap().apply { putAll(incomingAdBreaks) }
        }
        adBreakMap = newMap
        return adBreakMap.keys.toList()
    }

    /**
     * An empty list passes; the first element that is not an Original with Separate stream type
     * throws IllegalArgumentException.
     */
    private fun ensureAdBreakOriginal(adBreaks: List<AdBreakData>) {
        adBreaks.takeIf { it.isNotEmpty() }?.forEach { adBreak ->
            if ((adBreak !is AdBreakData.Original) || adBreak.streamType != AdStreamType.Separate) {
                throw IllegalArgumentException(
                    "CSAIAdBreakManagerImpl only accepts AdBreakData.Original with " +
                            "AdStreamType.Separate!"
                )
            }
        }
    }

    companion object {
        const val TAG = "CSAIAdBreakManagerImpl"
    }
}
