package com.dortano.legacy.monolith.pdp.epoxy.view

import android.content.Context
import android.widget.FrameLayout
import playback.PlaybackCallbacks
import playback.PlaybackEventCallbacks

/**
 * The hero's trailer view of a details page, placed in the hero by its trailer model while the page
 * has a trailer to show; it hands the trailer's playback to the page's callbacks, set at each start
 * and dropped when the page stops.
 */
class HeroCarouselView(context: Context) : FrameLayout(context) {

    private var playbackCallbacks: PlaybackCallbacks? = null
    private var playbackEventCallbacks: PlaybackEventCallbacks? = null

    fun setPlaybackCallbacks(callbacks: PlaybackCallbacks, eventCallbacks: PlaybackEventCallbacks) {
        playbackCallbacks = callbacks
        playbackEventCallbacks = eventCallbacks
    }

    fun release() {
        playbackCallbacks = null
        playbackEventCallbacks = null
    }
}
