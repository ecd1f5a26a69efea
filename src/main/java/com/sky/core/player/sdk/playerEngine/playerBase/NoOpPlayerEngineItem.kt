package com.sky.core.player.sdk.playerEngine.playerBase

import app.subtitle.SubtitleAppearance
import com.sky.core.player.sdk.common.ovp.PlayoutResponse
import playlist.PlaylistPreloadListener

/**
 * The engine a playlist item's session waits on while another item has the shared player: it plays
 * nothing, so the session can fetch its playout without touching the picture. The shared engine
 * preloads for it, so preload listeners are registered there.
 */
class NoOpPlayerEngineItem(args: NoOpPlayerEngineItemArgs) : PlayerEngineItemInternal {
    private val sharedEngine = args.playerEngineItemInternal

    override fun addListener(listener: PlayerEngineItemListener) {}

    override fun removeListener(listener: PlayerEngineItemListener) {}

    override fun startPlayback(playoutResponse: PlayoutResponse, startPositionInMs: Long?, autoPlay: Boolean) {}

    override fun play() {}

    override fun pause() {}

    override fun seek(positionInMs: Long) {}

    override fun stop() {}

    override fun setMaximumVideoQuality(maxBitrate: Int?, maxResolution: Pair<Int?, Int>?, clearBuffer: Boolean) {}

    override fun setVolume(volume: Float) {}

    override fun enableSubtitles(appearance: SubtitleAppearance?) {}

    override fun disableSubtitles() {}

    override fun selectSubtitle(id: Int) {}

    override fun selectAudio(id: Int) {}

    override fun release() {}

    override fun addPreloadListener(listener: PlaylistPreloadListener) = sharedEngine.addPreloadListener(listener)

    override fun removePreloadListener(listener: PlaylistPreloadListener) = sharedEngine.removePreloadListener(listener)
}
