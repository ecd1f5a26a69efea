package com.sky.core.player.sdk.playerEngine.playerBase.adbreakmanager

import ads.AdBreak as HelioAdBreak
import com.sky.core.player.addon.common.ads.AdBreakData

/** Keeps a session's ad breaks for its player. */
internal interface AdBreakManager {
    /** Forgets the breaks. */
    fun clearAdBreaks()

    /** The breaks as the player's timeline has them. */
    fun obtainAdBreaks(): List<AdBreakData>

    /** The session's breaks, as the ad service gave them. */
    fun onAdBreaksReceived(adBreaks: List<AdBreakData>)
}

/** An [AdBreakManager] that hands its breaks to the player library as the library's breaks. */
internal interface MappingAdBreakManager : AdBreakManager {
    /** The break the player library's break [adBreakId] stands for, if it was handed on. */
    fun obtainMappedAdBreak(adBreakId: String): AdBreakData?
}

/** Keeps which of the session's breaks each of the player library's breaks stands for. */
internal abstract class BaseMappingAdBreakManager : MappingAdBreakManager {
    protected var adBreakMap: Map<HelioAdBreak, AdBreakData> = emptyMap()

    override fun obtainMappedAdBreak(adBreakId: String): AdBreakData? = adBreakMap.entries.firstOrNull { it.key.id == adBreakId }?.value

    /** The breaks for a log line: each one's id, start and length. */
    protected fun List<AdBreakData>.incomingAdBreaksStr(): String = joinToString { "${it.id}@${it.startTime}+${it.totalDuration}" }
}
