/*
 * Nielsen tracking modes, with "not_required" mapped explicitly in JSON.
 */
package com.sky.sps.api.play.payload

import com.google.gson.annotations.SerializedName

enum class NielsonTrackingType {
    DTVR,

    DCR,

    @SerializedName("not_required")
    NOT_REQUIRED
}
