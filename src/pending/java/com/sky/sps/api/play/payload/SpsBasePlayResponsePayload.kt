package com.sky.sps.api.play.payload

import com.sky.sps.api.common.SpsBaseTokenResponsePayload
import com.sky.sps.api.common.payload.SpsBaseEndpointPayload
import com.sky.sps.api.common.payload.SpsBaseFormatPayload
import s6.c_2

/**
 * Every field defaults to null and has a private setter, so callers can read but never assign
 * them.
 */
open class SpsBasePlayResponsePayload<
        FORMAT_PAYLOAD : SpsBaseFormatPayload,
        ENDPOINT_PAYLOAD : SpsBaseEndpointPayload> : SpsBaseTokenResponsePayload<FORMAT_PAYLOAD, ENDPOINT_PAYLOAD>() {
    @c_2(SESSION)
    var session: SpsSession? = null
        private set

    @c_2(NIELSEN_TRACKING_TYPE)
    var nielsenTrackingType: NielsonTrackingType? = null
        private set

    @c_2(AD_INSTRUCTIONS)
    var adInstructions: AdInstructions? = null
        private set

    @c_2("videoFormat")
    var videoFormat: String? = null
        private set
}
