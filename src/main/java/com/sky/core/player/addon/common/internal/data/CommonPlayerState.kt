/*
 * Enumerates five playback states, STOPPED through PAUSED, plus UNKNOWN.
 */
package com.sky.core.player.addon.common.internal.data

import com.sky.core.player.addon.common.InternalCoreAddonApi

@InternalCoreAddonApi
enum class CommonPlayerState {
    STOPPED,
    PLAYING,
    BUFFERING,
    PAUSED,
    UNKNOWN,
}
