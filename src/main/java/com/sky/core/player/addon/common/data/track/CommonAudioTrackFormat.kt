/*
 * Lists the audio channel layouts a track can report, each with the display text that track
 * metadata serializes under its format key.
 */
package com.sky.core.player.addon.common.data.track

/**
 * Represents common audio track formats across different players
 */
enum class CommonAudioTrackFormat(override val description: String) : CommonTrackFormat {
    MONO("Mono"),
    STEREO("Stereo"),
    SURROUND("Surround"),
    SURROUND_5_1("5.1 Surround"),
    SURROUND_7_1("7.1 Surround"),
    ATMOS("Atmos"),
    ATMOS_5_1("5.1 Atmos"),
    ATMOS_7_1("7.1 Atmos"),
    UNKNOWN("Unknown")
}
