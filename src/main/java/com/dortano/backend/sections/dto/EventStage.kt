package com.dortano.backend.sections.dto

/**
 * Where an event or offer stands in time. A value not listed maps to UNKNOWN.
 */
enum class EventStage(val value: String) {
    PRE("PRE"),
    LIVE("LIVE"),
    POST("POST"),
    UNKNOWN("UNKNOWN");

    companion object {
        fun fromValue(value: String): EventStage = entries.firstOrNull { it.value.equals(value, ignoreCase = true) } ?: UNKNOWN
    }
}
