package com.sky.core.player.sdk.liveactions

import com.sky.core.player.sdk.data.CdnMetalistResponse
import kotlinx.coroutines.flow.Flow

/**
 * Marshals CdnMetalist based events via Flow
 */
interface CdnMetalistServiceEmitter {
    /**
     * Publicly consumable events
     */
    val eventFlow: Flow<CdnMetalistEvent>
    /**
     * Suspends, so it must run inside a coroutine; successful responses come through here.
     */
    suspend fun emitResponse(cdnMetalistResponse: CdnMetalistResponse)
    /**
     * Errors arrive already wrapped as CdnMetalistEvent.Error, the same type eventFlow carries.
     */
    suspend fun emitError(cdnMetalistError: CdnMetalistEvent.Error)

    /**
     * Inform service that stream has started and whether it is live.
     */
    fun emitStreamStart(streamStartTimeMs: Long, isLive: Boolean)
}
