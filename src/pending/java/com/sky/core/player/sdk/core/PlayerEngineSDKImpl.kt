/*
 * Creates player engine items from a Kodein container. The createPlayerEngineItem method packs the
 * view, the capabilities, the container's CDN configuration and the playback type into
 * PlayerEngineItemArgs. It then resolves the PlayerEngineItemInternal bound to that argument type
 * and returns it as a PlayerEngineItem.
 */
package com.sky.core.player.sdk.core

import capabilities.PlayerCapabilities
import com.sky.core.player.sdk.common.ovp.PlaybackType
import com.sky.core.player.sdk.data.PlayerEngineItemArgs
import com.sky.core.player.sdk.playerEngine.playerBase.PlayerEngineItem
import com.sky.core.player.sdk.playerEngine.playerBase.PlayerEngineItemInternal
import com.sky.core.player.sdk.ui.VideoPlayerView
import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.di.instance

internal class PlayerEngineSDKImpl(private val di: DIAware) : PlayerEngineSDK {

    override fun createPlayerEngineItem(
        videoPlayerView: VideoPlayerView,
        playbackType: PlaybackType,
        capabilitiesOverride: ((PlayerCapabilities) -> PlayerCapabilities)?
    ): PlayerEngineItem {
        with(di.direct) {
            val playerEngineItemArgs = PlayerEngineItemArgs(
                playerView = videoPlayerView,
                capabilities = capabilitiesOverride?.invoke(getCapabilities()) ?: getCapabilities(),
                cdnConfiguration = instance(),
                playbackType = playbackType
            )
            return instance<PlayerEngineItemArgs, PlayerEngineItemInternal>(
                arg = playerEngineItemArgs
            )
        }
    }

    override fun getCapabilities(): PlayerCapabilities = di.direct.instance("PLAYER_CAPABILITIES")
}
