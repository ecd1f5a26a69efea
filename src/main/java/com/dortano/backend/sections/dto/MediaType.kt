package com.dortano.backend.sections.dto

/**
 * The kind of media an availability is for. A value not listed maps to UNKNOWN.
 */
enum class MediaType(val value: String) {
    VIDEO("VIDEO"),
    AUDIO("AUDIO"),
    UNKNOWN("UNKNOWN");

    companion object {
        fun fromValue(value: String): MediaType = entries.firstOrNull { it.value.equals(value, ignoreCase = true) } ?: UNKNOWN
    }
}
