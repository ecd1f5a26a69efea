package com.comcast.helio.ads

import ads.AdBreak
import androidx.media3.common.AdPlaybackState
import androidx.media3.common.AdViewProvider
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.Util
import androidx.media3.datasource.DataSpec
import androidx.media3.exoplayer.source.ads.AdsLoader
import androidx.media3.exoplayer.source.ads.AdsMediaSource
import app.analytics.AdBreakCompleteEvent
import app.analytics.AdBreakStartedEvent
import app.analytics.AdCompleteEvent
import app.analytics.AdInsertionFailureEvent
import app.analytics.AdStartedEvent
import app.analytics.PlayerEventListener
import java.io.IOException

/**
 * Stand-in for the player library's client-side ad insertion (the library is not served): media3
 * plays the [adBreaks] in the content, each at its start in the content (a break at 0 before it),
 * its ads one after another, each from its DASH manifest; a break it has played is not played
 * again, and a seek past a break not yet played plays it first (media3's ad playback).
 * As the player enters and leaves them, it reports on [events] each break's start and end and each
 * ad's start and end (an ad whose video fails to load, as an insertion failure, and it is skipped).
 * Positions on the library's stitched timeline count every break before them played in: [stitchedPositionMs]
 * tells where the player is on it, [contentPositionMs] where a stitched position is in the content.
 */
class HelioAdsLoader(adBreaks: List<AdBreak>, private val events: PlayerEventListener) : AdsLoader, Player.Listener {
    private val breaks = adBreaks.sortedBy { it.startTimeInContentUs }
    private var state = breaks.foldIndexed(AdPlaybackState(this, *breaks.map { it.startTimeInContentUs }.toLongArray())) { group, state, adBreak ->
        adBreak.ads.foldIndexed(state.withAdCount(group, adBreak.ads.size)) { index, withAds, ad ->
            withAds.withAvailableAdMediaItem(group, index, MediaItem.fromUri(ad.playbackUrl))
        }.withAdDurationsUs(group, *adBreak.ads.map { it.durationUs }.toLongArray())
    }
    private var listener: AdsLoader.EventListener? = null
    private var player: Player? = null

    /** The ad playing: its break's and its own index; null in the content. */
    private var playing: Pair<Int, Int>? = null

    override fun setPlayer(player: Player?) {
        this.player?.removeListener(this)
        this.player = player
        player?.addListener(this)
    }

    override fun release() = setPlayer(null)

    override fun setSupportedContentTypes(vararg contentTypes: Int) = Unit

    override fun start(adsMediaSource: AdsMediaSource, adTagDataSpec: DataSpec, adsId: Any, adViewProvider: AdViewProvider, eventListener: AdsLoader.EventListener) {
        listener = eventListener
        eventListener.onAdPlaybackState(state)
    }

    override fun stop(adsMediaSource: AdsMediaSource, eventListener: AdsLoader.EventListener) {
        listener = null
    }

    override fun handlePrepareComplete(adsMediaSource: AdsMediaSource, adGroupIndex: Int, adIndexInAdGroup: Int) = Unit

    override fun handlePrepareError(adsMediaSource: AdsMediaSource, adGroupIndex: Int, adIndexInAdGroup: Int, exception: IOException) {
        update(state.withAdLoadError(adGroupIndex, adIndexInAdGroup))
        val adBreak = breaks[adGroupIndex]
        events.emit(AdInsertionFailureEvent(adBreak.id, adBreak.ads[adIndexInAdGroup].id, exception))
    }

    override fun onEvents(player: Player, events: Player.Events) {
        val now = if (player.isPlayingAd) player.currentAdGroupIndex to player.currentAdIndexInAdGroup else null
        val last = playing
        if (now == last) return
        playing = now
        last?.let { (group, index) ->
            update(state.withPlayedAd(group, index))
            this.events.emit(AdCompleteEvent(breaks[group].id, breaks[group].ads[index].id))
            if (now?.first != group) this.events.emit(AdBreakCompleteEvent(breaks[group].id))
        }
        now?.let { (group, index) ->
            if (last?.first != group) this.events.emit(AdBreakStartedEvent(breaks[group].id))
            this.events.emit(AdStartedEvent(breaks[group].id, breaks[group].ads[index].id))
        }
    }

    /** Where [position] (a player position: in an ad, or in the content) is on the stitched timeline. */
    fun stitchedPositionMs(position: Player.PositionInfo): Long =
        stitchedPositionMs(position.adGroupIndex, position.adIndexInAdGroup, position.positionMs, position.contentPositionMs)

    /** Where the player is on the stitched timeline. */
    fun stitchedPositionMs(player: Player): Long =
        if (player.isPlayingAd) stitchedPositionMs(player.currentAdGroupIndex, player.currentAdIndexInAdGroup, player.currentPosition, player.contentPosition)
        else stitchedPositionMs(-1, -1, player.currentPosition, player.currentPosition)

    /** Where [stitchedMs] is in the content: a position within a break is its break's start. */
    fun contentPositionMs(stitchedMs: Long): Long {
        var before = 0L
        for (adBreak in breaks) {
            val start = startMs(adBreak) + before
            if (stitchedMs < start) break
            if (stitchedMs < start + durationMs(adBreak)) return startMs(adBreak)
            before += durationMs(adBreak)
        }
        return stitchedMs - before
    }

    private fun stitchedPositionMs(group: Int, index: Int, positionMs: Long, contentPositionMs: Long): Long {
        if (group < 0) return contentPositionMs + breaks.filter { startMs(it) <= contentPositionMs }.sumOf { durationMs(it) }
        val adBreak = breaks[group]
        return startMs(adBreak) + breaks.take(group).sumOf { durationMs(it) } + adBreak.ads.take(index).sumOf { Util.usToMs(it.durationUs) } + positionMs
    }

    private fun startMs(adBreak: AdBreak) = Util.usToMs(adBreak.startTimeInContentUs)

    private fun durationMs(adBreak: AdBreak) = adBreak.ads.sumOf { Util.usToMs(it.durationUs) }

    private fun update(newState: AdPlaybackState) {
        state = newState
        listener?.onAdPlaybackState(newState)
    }
}
