/*
 * Declares the Conviva reporting operations used by the addon, covering session lifecycle, content
 * and ad reporting, player metrics and errors. Callers such as
 * AudioTrackChangeInducedBufferingWorkaround depend on this interface rather than on a concrete
 * client.
 */
package com.sky.core.player.sdk.addon.conviva

import com.sky.core.player.addon.common.ads.AdBreakData

internal interface ConvivaAnalyticsWrapper {
    fun startSession()
    fun setCustomTag(key: String, value: Any)
    fun reportContentStart(initialContentInfo: Map<String, Any>)
    fun reportPlayerState(playerState: String)
    fun sendEvent(eventName: String, attributes: Map<String, Any>)
    fun reportAdStart(adInfo: Map<String, Any>)
    fun reportAdBreakStart(adBreakData: AdBreakData)
    fun reportAdBreakEnd(adBreakData: AdBreakData)
    fun updateAdInfo(adInfo: Map<String, Any>)
    fun reportAdEnd()
    fun reportAdPodStart()
    fun reportError(errorToReport: String, adData: Map<String, Any>?)
    fun reportPlaybackResumed()
    fun updateContentInfo(contentInfo: Map<String, Any>)
    fun release()
    /**
     * Takes a function rather than a map, so metrics can be produced on demand each time they are
     * requested.
     */
    fun setPlayerMetricsProvider(playerMetricsProvider: () -> Map<String, Any>)
    fun updatePlayerInfo(playerInfo: Map<String, Any>)
    fun reportDroppedFrames(droppedFrames: Int)
    fun sendCustomEvent(eventName: String, attributes: Map<String, Any>)
    fun reportPlayerError(errorMessage: String, isFatal: Boolean)
    fun resetPlaybackState()
    fun updatePlaybackPosition(positionMillis: Long)
    fun stopSession()
    fun reportBufferingDuration(positionMillis: Long)
    fun reportBitrateChange(toKbps: Int)
}
