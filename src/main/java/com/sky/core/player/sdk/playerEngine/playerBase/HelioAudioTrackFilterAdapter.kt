package com.sky.core.player.sdk.playerEngine.playerBase

import androidx.media3.common.Format
import com.sky.core.player.sdk.common.AudioTrackFilter
import com.sky.core.player.sdk.util.Capabilities

/** The audio track [filter] made for [capabilities], in the form the player's track selector takes. */
class HelioAudioTrackFilterAdapter(private val filter: AudioTrackFilter, val capabilities: Capabilities) : (Format) -> Boolean {
    override fun invoke(format: Format): Boolean = filter.isAllowed(format)
}
