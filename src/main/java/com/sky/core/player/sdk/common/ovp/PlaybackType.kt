package com.sky.core.player.sdk.common.ovp

/**
 * Kind of content a session plays; it decides which playout request is made and how the player
 * treats the stream.
 */
enum class PlaybackType {
    Linear,
    SingleLiveEvent,
    Download,
    Clip,
    Preview,
    VOD,
    VerticalClip,
    FullEventReplay;

    companion object {
        /**
         * Live streams: linear channels and single live events.
         */
        @JvmStatic
        fun isLive(playbackType: PlaybackType?): Boolean =
            playbackType == Linear || playbackType == SingleLiveEvent

        /**
         * Played on a linear timeline, the same set as isLive.
         */
        @JvmStatic
        fun isLinear(playbackType: PlaybackType?): Boolean = isLive(playbackType)
    }
}
