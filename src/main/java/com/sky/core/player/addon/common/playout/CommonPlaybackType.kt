/*
 * Enumerates kinds of playback content, deriving a type label and vod/linear flags from each.
 */
package com.sky.core.player.addon.common.playout

/**
 * CommonPlaybackType
 * Type of streaming content being played back
 */
enum class CommonPlaybackType {
    Linear,
    LiveStb,
    Vod,
    VodStb,
    Preview,
    Clip,
    SingleLiveEvent,
    FullEventReplay,
    Download;

    /**
     * These whens have no else, so every added constant must be mapped in each property.
     */
    val type: String get() = when (this) {
        Linear, LiveStb -> "linear"
        Vod, VodStb, Preview, Clip, FullEventReplay, Download -> "vod"
        SingleLiveEvent -> "live"
    }

    val isVod: Boolean get() = when (this) {
        Vod, VodStb, Preview, Clip, FullEventReplay, Download -> true
        Linear, LiveStb, SingleLiveEvent -> false
    }
    /**
     * SingleLiveEvent is linear though labelled 'live'; isVod and isLinear always disagree.
     */
    val isLinear: Boolean get() = when (this) {
        Linear, LiveStb, SingleLiveEvent -> true
        Vod, VodStb, Preview, Clip, FullEventReplay, Download -> false
    }
}
