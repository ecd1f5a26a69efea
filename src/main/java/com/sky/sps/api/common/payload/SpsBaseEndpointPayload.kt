package com.sky.sps.api.common.payload

import com.google.gson.annotations.SerializedName

open class SpsBaseEndpointPayload {
    @SerializedName("url")
    var url: String? = null

    @SerializedName("cdn")
    var cdn: String? = null

    @SerializedName("priority")
    var priority: Int? = null
}
