package com.sky.core.player.addon.common.data.track

/**
 * Base class for audio and text track metadata.
 *
 */
sealed class CommonTrackMetadata {
    abstract val id: Int
    abstract val name: String
    abstract val language: String
    abstract val format: CommonTrackFormat

    abstract val characteristics: Set<String>
    abstract val label: String?

    /**
     * Serializes the track metadata into a map of strings.
     */
    fun serialize(): Map<String, String>{
        // Empty characteristics and a null label both become "none", so neither key is ever
        // missing; characteristics join with "|", e.g. {"a","b"} gives "a|b".
        return mapOf(
            "id" to id.toString(),
            "name" to name,
            "lang" to language,
            "format" to format.description,
            "characteristics" to characteristics.ifEmpty { setOf(NONE) }.joinToString("|"),
            "label" to (label ?: NONE)
        )
    }

    private companion object {
        @Deprecated("")
        const val NONE = "none"
    }

}
