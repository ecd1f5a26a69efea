package com.sky.core.player.sdk.remoteconfiguration.cdncapinstructions

import com.sky.core.player.sdk.common.ovp.OVP
import com.sky.core.player.sdk.data.CdnCapInstructionsData

/** Service that retrieves CDN capping instructions, and publishes them via a callback. */
internal interface CdnCapInstructionsService {
    fun setCurrentCdnUrl(cdnUrl: String)
    /**
     * onData may receive null when no instructions have been cached yet.
     */
    fun startPoll(cdnEndPoints: List<OVP.Cdn>, onData: (CdnCapInstructionsData?) -> Unit)
    fun endPoll()
}
