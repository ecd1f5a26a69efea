package com.sky.core.player.addon.common.data.track

/**
 * Represents common text/subtitle track formats across different players
 */
enum class CommonTextTrackFormat(override val description: String) : CommonTrackFormat {
    /**
     * Serialized track metadata carries this description, not the constant name, as format.
     */
    UNKNOWN("Unknown"),
    WEBVTT("WebVTT"),
    CEA_708("CEA-708"),
    CEA_608("CEA-608")
}
