package com.dortano.backend.sections.dto

/**
 * How an asset is played. A value not listed maps to UNKNOWN.
 */
enum class PlaybackMethod(val value: String) {
    VOD("VOD"),
    LINEAR("LINEAR"),
    SLE("SLE"),
    CLIP("CLIP"),
    PREVIEW("PREVIEW"),
    UNKNOWN("UNKNOWN");

    companion object {
        fun fromValue(value: String): PlaybackMethod = entries.firstOrNull { it.value.equals(value, ignoreCase = true) } ?: UNKNOWN
    }
}
