package com.sky.sps.api

import com.sky.sps.api.auth.SpsLoginRequestPayload
import com.sky.sps.api.auth.SpsLoginResponsePayload
import com.sky.sps.network.callback.SpsLoginCallback

interface SpsLoginCallCreator {
    fun createSpsLoginCall(
        spsLoginRequestPayload: SpsLoginRequestPayload,
        spsLoginCallback: SpsLoginCallback,
    ): SpsCall<SpsLoginResponsePayload, *>
}
