package com.sky.core.player.addon.common.session

/** How far the prefetch of a session (playout, ads, engine) has got. */
enum class PrefetchStage {
    /** The session was not prefetched. */
    NotApplicable,
    Initialised,
    VideoProviderComplete,
    AdInitialisationComplete,
    EngineIdle,
}
