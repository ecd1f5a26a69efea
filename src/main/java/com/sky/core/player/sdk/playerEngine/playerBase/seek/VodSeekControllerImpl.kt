package com.sky.core.player.sdk.playerEngine.playerBase.seek

import app.ads.AdBreakTimeline

import player.CorePlayer

import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.sdk.common.PlayerState
import com.sky.core.player.sdk.playerEngine.playerBase.PlayerEngineItemListener
import com.sky.core.player.sdk.playerEngine.playerBase.isPreRoll
import com.sky.core.player.sdk.playerEngine.playerBase.isWatched

import org.kodein.di.DI

import time.SeekableTimeRange

/**
 * Seek controller for vod streams that moves seeks before or just ahead of watched ad breaks past them.
 */
internal class VodSeekControllerImpl(kodein: DI) : SeekControllerImpl(kodein) {

    override fun seekWithAdBreaks(
        player: CorePlayer?,
        mainContentPositionInMillis: Long,
        exact: Boolean,
        adBreaks: List<AdBreakData>,
        currentSeekableTimeRange: SeekableTimeRange,
        lastKnownPlayStateCallback: (PlayerState) -> Unit,
        eventConsumer: List<PlayerEngineItemListener>,
    ) {
        val adjustedMainContentPositionInMillis = AdBreakTimeline.adjustPositionForAdBreaks(mainContentPositionInMillis, adBreaks)

        lastKnownPlayStateCallback(PlayerState.SEEKING)
        return internalSeek(player, checkSeekPosition(adjustedMainContentPositionInMillis, adBreaks), exact, eventConsumer)
    }

    /**
     * Only watched breaks count, and the first match in list order wins. A seek at or before a
     * pre-roll's end, or within 1050 ms before another break's start, moves 1050 ms past that
     * break's end. With start 600000 and duration 30000, 599500 becomes 631050. A seek after a
     * non-pre-roll start is not moved.
     */
    private fun checkSeekPosition(seekPositionInMillis: Long, adBreaks: List<AdBreakData>): Long {
        adBreaks.forEach { adBreak ->
            if (adBreak.isWatched()) {
                val adbreakStartTime = when (adBreak) {
                    is AdBreakData.SSAIModified -> adBreak.originalStartTime
                    is AdBreakData.Original -> adBreak.startTime
                }

                val adCompletePosition = adbreakStartTime + adBreak.totalDuration
                if (adBreak.isPreRoll() && seekPositionInMillis <= adCompletePosition) {
                    // we've seeked before the end of the preroll ad, push seek point to main content
                    return (adCompletePosition + 1050L)
                } else if (seekPositionInMillis in (adbreakStartTime - 1050L)..adbreakStartTime) {
                    // we've seeked right before the watched ad, push seek point to the main content after it
                    return (adCompletePosition + 1050L)
                }
            }
        }
        return seekPositionInMillis
    }
}
