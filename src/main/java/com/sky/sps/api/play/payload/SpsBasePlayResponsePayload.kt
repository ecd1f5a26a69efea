/*
 * Extends the token response with play-specific fields filled by Gson from JSON. The key names
 * come from constants shared at file level. Private setters let only deserialization or this class
 * assign them, and a field is null when its key is absent.
 */
package com.sky.sps.api.play.payload

import com.sky.sps.api.common.SpsBaseTokenResponsePayload
import com.sky.sps.api.common.payload.SpsBaseEndpointPayload
import com.sky.sps.api.common.payload.SpsBaseFormatPayload
import com.google.gson.annotations.SerializedName

open class SpsBasePlayResponsePayload<
        FORMAT_PAYLOAD : SpsBaseFormatPayload,
        ENDPOINT_PAYLOAD : SpsBaseEndpointPayload> : SpsBaseTokenResponsePayload<FORMAT_PAYLOAD, ENDPOINT_PAYLOAD>() {
    @SerializedName(SESSION)
    var session: SpsSession? = null
        /**
         * Gson sets fields reflectively, so the private setter does not block deserialization.
         */
        private set

    @SerializedName(NIELSEN_TRACKING_TYPE)
    var nielsenTrackingType: NielsonTrackingType? = null
        private set

    @SerializedName(AD_INSTRUCTIONS)
    var adInstructions: AdInstructions? = null
        private set

    @SerializedName("videoFormat")
    var videoFormat: String? = null
        private set
}
