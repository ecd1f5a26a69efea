package com.sky.sps.api.common

import com.google.gson.annotations.SerializedName
import com.sky.sps.api.common.payload.SpsAssetPayload
import com.sky.sps.api.common.payload.SpsBaseEndpointPayload
import com.sky.sps.api.common.payload.SpsBaseFormatPayload
import com.sky.sps.api.common.payload.SpsBaseProtectionPayload

open class SpsBaseResponsePayload<F : SpsBaseFormatPayload, E : SpsBaseEndpointPayload> {
    @SerializedName("asset")
    var asset: SpsAssetPayload<F, E>? = null
        private set

    @SerializedName("protection")
    var protection: SpsBaseProtectionPayload? = null
        private set
}
