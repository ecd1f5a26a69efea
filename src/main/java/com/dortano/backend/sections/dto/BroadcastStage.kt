package com.dortano.backend.sections.dto

/**
 * Where a broadcast stands; the JSON value is the constant's name. A value not listed maps to UNKNOWN.
 */
enum class BroadcastStage(val value: String) {
    UPCOMING("UPCOMING"),
    LIVE("LIVE"),
    REPLAY("REPLAY"),
    UNKNOWN("UNKNOWN");

    companion object {
        fun fromValue(value: String): BroadcastStage = entries.firstOrNull { it.value.equals(value, ignoreCase = true) } ?: UNKNOWN
    }
}
