package com.sky.sps.api.common.payload

import com.google.gson.annotations.SerializedName

open class SpsTokenEndpointPayload : SpsBaseEndpointPayload() {
    @SerializedName("streamingType")
    var streamingType: String? = null
}
