package com.sky.core.player.sdk.playerEngine.playerBase.seek

import app.ads.AdBreakTimeline

import androidx.media3.common.C

import app.player.PlayerComponents

import player.CorePlayer

import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.sdk.common.PlayerState
import com.sky.core.player.sdk.playerEngine.playerBase.PlayerEngineItemListener

import org.kodein.di.DI

import time.SeekableTimeRange

/**
 * Seek controller for live streams with 60 second limitation.
 */
internal class LiveSeekControllerImpl(kodein: DI) : SeekControllerImpl(kodein) {

    override fun seekWithAdBreaks(
        player: CorePlayer?,
        mainContentPositionInMillis: Long,
        exact: Boolean,
        adBreaks: List<AdBreakData>,
        currentSeekableTimeRange: SeekableTimeRange,
        lastKnownPlayStateCallback: (PlayerState) -> Unit,
        eventConsumer: List<PlayerEngineItemListener>
    ) {
        // the seekable range is extended 60 seconds before its reported start
        val fullDvrLimit = (60 * 1000).toLong()
        // The start is widened by 60 seconds, e.g. a reported start of 120000 becomes 60000.
        val seekableTimeRangeStart = currentSeekableTimeRange.start - fullDvrLimit
        val seekableTimeRangeEnd = currentSeekableTimeRange.end
        if (seekableTimeRangeStart > seekableTimeRangeEnd) {
            throw IllegalStateException("Seekable Time Range Start ($seekableTimeRangeStart) cannot be after Seekable Time Range End ($seekableTimeRangeEnd)")
        }

        // The position is clamped into the widened range and made relative to its start. With
        // start 60000, end 300000 and position 400000 this gives 240000.
        val updatedMainContentPositionInMillis = if (mainContentPositionInMillis == -1L) {
            // -1L is passed on as the -10L marker
            -10L
        } else {
            when {
                mainContentPositionInMillis > seekableTimeRangeEnd -> seekableTimeRangeEnd
                mainContentPositionInMillis < seekableTimeRangeStart -> seekableTimeRangeStart
                else -> mainContentPositionInMillis
            } - seekableTimeRangeStart
        }

        // A pooled state is borrowed here and offered back after the update. Queue.remove throws
        // if the pool is empty.
        val adPositionUpdate = stitchedTimelinePool.remove()

        // For the -10L marker, the player's current position is made absolute again. The range end
        // is used when there is no player or the position is unset.
        val adjustedMainContentPositionInMillis = if (updatedMainContentPositionInMillis == -10L) {
            val pausePosition = player?.let { (it as PlayerComponents).internalPlayer.currentPosition }
            when {
                pausePosition != null && pausePosition.isPositionValid() -> pausePosition + seekableTimeRangeStart
                else -> seekableTimeRangeEnd
            }
        } else {
            updatedMainContentPositionInMillis + seekableTimeRangeStart
        }

        AdBreakTimeline.updateAdPosition(adPositionUpdate, adBreaks, adjustedMainContentPositionInMillis, false)
        stitchedTimelinePool.offer(adPositionUpdate)

        val currentAdPlaying =
            if (adPositionUpdate.inAdBreak) adPositionUpdate.currentAd else null
        val adBreak = currentAdPlaying?.adBreak
        if (adBreak == null) {
            // user didn't seek into an ad
            lastKnownPlayStateCallback(PlayerState.SEEKING)
            // The relative position, or the -10L marker, is passed to internalSeek unchanged.
            return internalSeek(player, updatedMainContentPositionInMillis, exact, eventConsumer)
        }

        // user seeked into an ad, move the seek position to an edge of the ad break
        val adbreakStartTime = when (adBreak) {
            is AdBreakData.SSAIModified -> adBreak.originalStartTime
            is AdBreakData.Original -> adBreak.startTime
        }

        // An ad break ending exactly at the range end counts as beyond it, so the seek goes to its
        // start.
        val castedTargetSeekPositionInMillis =
            if (adbreakStartTime + adBreak.totalDuration < currentSeekableTimeRange.end) {
                // the ad break ends inside the seekable range, seek past it
                adbreakStartTime + adBreak.totalDuration
            } else {
                // the ad break ends beyond the seekable range, seek to its start
                adbreakStartTime
            }

        lastKnownPlayStateCallback(PlayerState.SEEKING)
        // The target is made relative to the widened start, and the seek is always exact.
        return internalSeek(
            player,
            castedTargetSeekPositionInMillis - seekableTimeRangeStart,
            true,
            eventConsumer
        )
    }

    private fun Long.isPositionValid(): Boolean {
        // Long.MIN_VALUE + 1 marks an unset time
        return this != C.TIME_UNSET
    }
}
