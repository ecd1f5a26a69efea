package com.sky.sps.api.downloads.init

import com.google.gson.annotations.SerializedName
import com.sky.sps.api.common.payload.SpsBaseEndpointPayload
import com.sky.sps.api.common.payload.SpsBaseFormatPayload
import com.sky.sps.api.common.SpsBaseTokenResponsePayload

class SpsInitDLResponsePayload : SpsBaseTokenResponsePayload<SpsBaseFormatPayload, SpsBaseEndpointPayload>() {
    @SerializedName("transactionId")
    var transactionId: String? = null
        private set
}
