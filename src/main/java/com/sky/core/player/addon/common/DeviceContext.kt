package com.sky.core.player.addon.common

/**
 * What the add-ons know of the device: the user agent their HTTP requests send, the platform's
 * name as the ad services know it, and the display's size in pixels.
 */
data class DeviceContext(
    val userAgent: String,
    val platform: String,
    val displayWidth: Int = 0,
    val displayHeight: Int = 0,
) {
    fun getPlatformName(): String = platform
}
