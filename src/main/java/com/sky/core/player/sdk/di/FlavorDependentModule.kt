package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.playerEngine.playerBase.HelioAudioTrackFilterAdapter

/** What the player's track selector is made from. */
object FlavorDependentModule {
    /** The audio track filter of the track selector, or null for none. */
    data class TrackSelectorArgs(val audioTrackFilter: HelioAudioTrackFilterAdapter?)
}
