/*
 * Maps player state strings to enum constants, and each constant's value equals its own name.
 */
package com.dortano.feature.chromecast.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class CastPlayerState(val value: String) {

    Loading("Loading"),
    Seeking("Seeking"),
    Playing("Playing"),
    Rebuffering("Rebuffering"),
    Stopping("Stopping"),
    Stopped("Stopped"),
    Paused("Paused"),
    Finished("Finished");

    companion object {
        /**
         * Scans all constants for an exact, case-sensitive match, so null or unmatched input
         * returns null.
         */
        fun forValue(value: String?): CastPlayerState? = values().find { it.value == value }
    }
}
