package com.sky.core.player.addon.common.ads

/** The timeline an ad break's start time is on. */
enum class AdStreamType {
    /** The content's own timeline, without the ad breaks. */
    Separate,

    /** The content's timeline with the ad breaks before it played in. */
    Stitched,
}
