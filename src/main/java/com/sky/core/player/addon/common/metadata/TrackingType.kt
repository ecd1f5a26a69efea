package com.sky.core.player.addon.common.metadata

/** The moments of an ad or ad break that a tracking URL is called at. */
enum class TrackingType(val event: String) {
    CREATIVE_VIEW("creativeView"),
    START("start"),
    FIRST_QUARTILE("firstQuartile"),
    MID_POINT("midpoint"),
    THIRD_QUARTILE("thirdQuartile"),
    COMPLETE("complete"),
    PAUSE("pause"),
    RESUME("resume"),
    MUTE("mute"),
    UNMUTE("unmute"),
    ADVERT_SKIPPED("skip"),
    ADVERT_IMPRESSION("impression"),
    ADVERT_ERROR("error"),
    BREAK_START("breakStart"),
    BREAK_END("breakEnd"),
    UNKNOWN("");

    companion object {
        /** The type of a VAST/VMAP `event` attribute (case as the spec writes it, or any case); [UNKNOWN] for others. */
        fun getTrackingType(event: String): TrackingType =
            entries.firstOrNull { it != UNKNOWN && it.event.equals(event, ignoreCase = true) } ?: UNKNOWN
    }
}
