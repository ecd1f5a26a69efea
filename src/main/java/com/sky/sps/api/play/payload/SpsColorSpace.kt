/*
 * Colour space values; only DolbyVision differs from its constant name in JSON.
 */
package com.sky.sps.api.play.payload

import com.google.gson.annotations.SerializedName

enum class SpsColorSpace {
    @SerializedName("DolbyVision")
    DOLBYVISION,
    HDR10,
    SDR,
    HLG
}
