package com.sky.core.player.sdk.playerEngine.playerBase

import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.addon.common.ads.AdStatus

/** Whether the break was watched: it ended, or each of its ads was watched. */
internal fun AdBreakData.isWatched(): Boolean = isWatched || ads.isNotEmpty() && ads.all { it.status == AdStatus.Watched }

internal fun AdBreakData.isPreRoll(): Boolean = isPreRoll
