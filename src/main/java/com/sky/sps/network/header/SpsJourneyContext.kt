package com.sky.sps.network.header

/**
 * Where in the app a playout was started; sent as the journey context header by its name.
 */
enum class SpsJourneyContext {
    BROWSE,
    PDP,
    CONTINUE_WATCHING,
    AUTOPLAY,
    DEEPLINK
}
