package com.sky.core.player.sdk.addon

import com.sky.core.player.addon.common.ads.AdvertisingStrategy
import com.sky.core.player.sdk.common.ovp.PlaybackType

/** Chooses how ads get into a session of each playback type. */
interface AdvertisingStrategyProvider {
    fun strategyForType(playbackType: PlaybackType): AdvertisingStrategy
}
