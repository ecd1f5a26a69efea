/*
 * Holds the DASH manifest MIME type as a compile-time constant.
 */
package com.sky.core.player.sdk.addon.freewheel

class FreewheelPreferredMediaType {
    companion object {
        const val DASH_PREFERRED_MEDIA_TYPE = "application/dash+xml"
    }
}
