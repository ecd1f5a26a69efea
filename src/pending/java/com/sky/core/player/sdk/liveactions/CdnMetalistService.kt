package com.sky.core.player.sdk.liveactions

import com.sky.core.player.sdk.common.ovp.CdnEndPoint
import kotlinx.coroutines.flow.Flow

/**
 * Requests CDN metalists and publishes the resulting events.
 */
interface CdnMetalistService {
    /**
     * Starts service request
     * @param providerVariantId provider variant id for asset
     * @param cdnEndPoints the CDN end points to request the metalist from
     * @param streamStartTimeMs the start time of the stream in milliseconds
     * @param isLiveAsset whether the asset is live
     * @param liveActionsConfiguration live actions configuration
     */
    fun requestMetalist(
        providerVariantId: String,
        cdnEndPoints: List<CdnEndPoint>,
        streamStartTimeMs: Long,
        isLiveAsset: Boolean,
        liveActionsConfiguration: LiveActionsConfiguration,
    ): Boolean

    /**
     * Stops service request
     */
    fun terminate()
    /**
     * Suspends, so it must be called from a coroutine; the flow carries CdnMetalistEvent values.
     */
    suspend fun getMetalistFlow(): Flow<CdnMetalistEvent>
    /**
     * The period is in milliseconds, like the other time values in this interface.
     */
    fun setManifestUpdatePeriod(manifestUpdatePeriodMs: Long)
    /**
     * Sets the CDN URL apart from the end points given to requestMetalist.
     */
    fun setCdnUrl(cdnUrl: String)
}
