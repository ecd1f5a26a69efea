/*
 * Gson maps the named JSON fields onto these switches, each defaulting to false; enableTunneling
 * is public, while the 60 fps and E-AC-3 flags are read through the getters below.
 */
package com.fenrario.dortano.capabilities

import com.google.gson.annotations.SerializedName

/**
 * Capability settings to enable particular video or audio formats.
 */
data class PlayerCapabilitySettings(
    @field:SerializedName("enable60Fps") private val enable60Fps: Boolean = false,
    @field:SerializedName("enableUhd") private val enableUhd: Boolean = false,
    @field:SerializedName("enableEac3") private val enableEac3: Boolean = false,
    @field:SerializedName("enableTunneling") val enableTunneling: Boolean = false,
) {
    fun getEnable60Fps(): Boolean {
        return enable60Fps
    }

    fun getEnableEac3(): Boolean {
        return enableEac3
    }
}
