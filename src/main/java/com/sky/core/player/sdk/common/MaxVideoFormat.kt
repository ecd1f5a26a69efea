package com.sky.core.player.sdk.common

/**
 * This enum lists the maximum video formats requested by the device.
 */
enum class MaxVideoFormat(val value: String) {
    /**
     * Each value holds the short label, e.g. HD_FORMAT.value is "HD".
     */
    SD_FORMAT(value = "SD"),
    HD_FORMAT(value = "HD"),
    UHD_FORMAT(value = "UHD")
}
