package app.ads

import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.addon.common.ads.AdData
import com.sky.core.player.addon.common.ads.hasStitchedStartTime

internal object AdBreakTimeline {
  /**
   * Adds the duration of every ad break at or before position, walking breaks in list order and
   * stopping at the first later one. For example, position 100 with one 30 ms break at 50 gives
   * 130.
   */
  fun adjustPositionForAdBreaks(position: Long, adBreaks: List<AdBreakData>): Long {
    val hasStitchedStartTime = hasStitchedStartTime(adBreaks)
    var adjustedPosition = position

    for (adBreak in adBreaks) {
      // Stitched start times are compared with the growing adjusted position, and separate start
      // times with the original position.
      val shouldExcludeAd = if (hasStitchedStartTime) {
        // A break at zero counts even at position zero; any other break needs the position
        // strictly past its start.
        if (adBreak.stitchedStartTime == 0L)
          adjustedPosition < adBreak.stitchedStartTime
        else adjustedPosition <= adBreak.stitchedStartTime
      } else {
        if (adBreak.separateStartTime == 0L) {
          position < adBreak.separateStartTime
        } else {
          position <= adBreak.separateStartTime
        }
      }
      if (shouldExcludeAd) {
        break
      }

      val breakDuration = adBreak.ads.fold(0L) { accumulatedDuration, ad ->
        accumulatedDuration + ad.duration
      }

      adjustedPosition += breakDuration
    }

    return adjustedPosition
  }

  fun updateAdPosition(
    state: AdPlaybackState,
    stitchedAds: List<AdBreakData>,
    position: Long,
    inPlaylistExpansionHandler: Boolean
  ) {
    // Ad breaks that end before our position
    val preroll = stitchedAds.takeWhile { it.stitchedStartTime + it.totalDuration < position }
    // takeWhile stops at the first break not yet ended, so later ended breaks are not counted.
    val prerollDuration = preroll.sumOf { it.totalDuration }
    // The next ad break, if it has already started at our position
    val adBreak = stitchedAds.getOrNull(preroll.size).takeIf {
      it != null && it.stitchedStartTime <= position
    }
    val currentAd = state.currentAd
    if (adBreak != null) {
      var ad: AdData? = null
      var adStart = 0L
      var adPos = 0L

      // Find the single ad in that ad break which we should be playing
      var runningAdStart = 0L
      for (possibleAd in adBreak.ads) {
        val possibleAdStart = adBreak.stitchedStartTime + runningAdStart
        val possibleAdEnd = possibleAdStart + possibleAd.duration
        // If the position is within this ad somewhere, it's the one to use
        val adStartCondition = if (adBreak.stitchedStartTime == 0L) {
          // In a break starting at zero, a position exactly at the ad start only counts
          // while expanding the playlist
          if (inPlaylistExpansionHandler) {
            position >= possibleAdStart
          } else {
            position > possibleAdStart
          }
        } else {
          position >= possibleAdStart
        }

        // A position equal to an ad's end matches that ad, not the next one.
        if (adStartCondition && position <= possibleAdEnd) {
          // This is our ad
          adStart = runningAdStart
          adPos = position - adBreak.stitchedStartTime
          ad = possibleAd
          break
        }
        runningAdStart += possibleAd.duration
      }

      if (ad != null) {
        state.let {
          // This is the content time at the break start. For example, 30 ms of earlier breaks, a
          // break at 100 and position 110 give 110 - (30 + 10) = 70.
          it.adOffset = position - (prerollDuration + adPos)
          it.inAdBreak = true
        }
        currentAd.let {
          // adPosition is the offset inside the ad; breakPosition is the offset inside the break.
          it.adPosition = adPos - adStart
          it.breakPosition = adPos
          it.ad = ad
          it.adBreak = adBreak
        }
        return
      }

      // No ad in the break covers our position, so treat the position as content
      state.let {
        it.adOffset = 0L
        it.inAdBreak = false
      }
      currentAd.let {
        it.adPosition = 0L
        it.breakPosition = 0L
        it.ad = BufferingTimerCallback.defaultAd
        it.adBreak = BufferingTimerCallback.defaultAdBreak
      }
      // This overrides the zero set above, so adOffset holds the raw position.
      state.adOffset = position
    } else {
      // For example, position 500 after one ended 60 ms break gives 440.
      val contentTime = position - prerollDuration

      state.let {
        it.adOffset = 0L
        it.inAdBreak = false
      }
      currentAd.let {
        it.adPosition = 0L
        it.breakPosition = 0L
        it.ad = BufferingTimerCallback.defaultAd
        it.adBreak = BufferingTimerCallback.defaultAdBreak
      }
      state.adOffset = contentTime
    }
  }
}
