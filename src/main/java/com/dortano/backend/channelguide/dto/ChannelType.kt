package com.dortano.backend.channelguide.dto

/**
 * Whether a guide channel is a linear channel or a VOD playlist channel. A value not listed maps to
 * UNKNOWN.
 */
enum class ChannelType(val value: String) {
    LINEAR("LINEAR"),
    VOD("VOD"),
    UNKNOWN("UNKNOWN");

    companion object {
        fun fromValue(value: String): ChannelType = entries.firstOrNull { it.value.equals(value, ignoreCase = true) } ?: UNKNOWN
    }
}
