package com.sky.sps.api.common.payload

import com.google.gson.annotations.SerializedName

/**
 * DRM details of a playout or a download initialisation.
 */
open class SpsBaseProtectionPayload {
    @SerializedName("type")
    var type: String? = null

    @SerializedName("licenceAcquisitionUrl")
    var licenceAcquisitionUrl: String? = null

    @SerializedName("licenceToken")
    var licenceToken: String? = null

    @SerializedName("userId")
    var userId: String? = null
}
