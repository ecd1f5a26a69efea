package com.fenrario.dortano.capabilities

import l8.b_2

/**
 * Capability settings to enable particular video or audio formats.
 */
data class PlayerCapabilitySettings(
    @field:b_2("enable60Fps") private val enable60Fps: Boolean = false,
    @field:b_2("enableUhd") private val enableUhd: Boolean = false,
    @field:b_2("enableEac3") private val enableEac3: Boolean = false,
    @field:b_2("enableTunneling") val enableTunneling: Boolean = false,
) {
    /**
     * Formats default to off. enable60Fps and enableEac3 are private, so these getters give the
     * only outside read access.
     */
    fun getEnable60Fps(): Boolean {
        return enable60Fps
    }

    fun getEnableEac3(): Boolean {
        return enableEac3
    }
}
