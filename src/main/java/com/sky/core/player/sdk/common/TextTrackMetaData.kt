package com.sky.core.player.sdk.common

/**
 * A subtitle track of the stream playing, as the player found it: [id] picks it
 * (SessionControllerImpl.selectSubtitle), [name] is its label, else its [language]; [forced] for a
 * forced track, [format] WebVTT for one in that format.
 */
data class TextTrackMetaData(
    val id: Int,
    val name: String,
    val language: String,
    val isSelected: Boolean,
    val forced: Boolean,
    val format: TextTrackFormat?,
)
