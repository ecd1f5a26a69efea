package com.dortano.backend.sections.dto

/**
 * How a linear slot or schedule item airs. A value not listed maps to UNKNOWN.
 */
enum class AiringType(val value: String) {
    LIVE("LIVE"),
    NEW("NEW"),
    REPEAT("REPEAT"),
    PREMIERE("PREMIERE"),
    UNKNOWN("UNKNOWN");

    companion object {
        fun fromValue(value: String): AiringType = entries.firstOrNull { it.value.equals(value, ignoreCase = true) } ?: UNKNOWN
    }
}
