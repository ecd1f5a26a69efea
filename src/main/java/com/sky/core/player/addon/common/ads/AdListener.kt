package com.sky.core.player.addon.common.ads

import com.sky.core.player.addon.common.error.CommonPlayerError

/** Hears of ad breaks and ads as they play. Each event does nothing unless overridden. */
interface AdListener {

    /** The session's ad breaks are known (or changed). */
    fun onAdBreakDataReceived(adBreaks: List<AdBreakData>) {}

    fun onAdBreakStarted(adBreak: AdBreakData) {}

    fun onAdBreakEnded(adBreak: AdBreakData) {}

    fun onAdStarted(adData: AdData, adBreak: AdBreakData) {}

    fun onAdEnded(adData: AdData, adBreak: AdBreakData) {}

    /** The position within the playing ad ([adPosition]) and within its break ([adBreakPosition]), in milliseconds. */
    fun onAdPositionUpdate(adPosition: Long, adBreakPosition: Long, adData: AdData, adBreak: AdBreakData) {}

    fun onAdError(error: CommonPlayerError, adData: AdData?, adBreak: AdBreakData) {}

    fun onAdSkipped(adData: AdData, adBreak: AdBreakData) {}

    /** A non-linear (overlay) ad is about to show, is shown, has gone. */
    fun onNonLinearAdStarted(nonLinearAdData: NonLinearAdData) {}

    fun onNonLinearAdShown(nonLinearAdData: NonLinearAdData) {}

    fun onNonLinearAdEnded(nonLinearAdData: NonLinearAdData) {}
}
