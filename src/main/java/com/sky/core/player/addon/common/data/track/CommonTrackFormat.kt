package com.sky.core.player.addon.common.data.track

/**
 * A track's format; description is the text the track metadata reports for it.
 */
interface CommonTrackFormat {
    val description: String
}
