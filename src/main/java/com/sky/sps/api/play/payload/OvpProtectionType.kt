package com.sky.sps.api.play.payload

/**
 * DRM systems a device can play. The name is sent on the wire and in the download token path.
 */
enum class OvpProtectionType {
    NONE,
    WIDEVINE,
    PLAYREADY,
    FAIRPLAY,
    VGC
}
