package com.sky.sps.api.common.payload

import com.google.gson.annotations.SerializedName

open class SpsBaseFormatPayload {
    @SerializedName("transport")
    var transport: String? = null

    @SerializedName("protection")
    var protection: String? = null

    @SerializedName("vcodec")
    var vCodec: String? = null

    @SerializedName("acodec")
    var aCodec: String? = null

    @SerializedName("container")
    var container: String? = null
}
