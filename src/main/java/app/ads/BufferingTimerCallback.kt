package app.ads

import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.addon.common.ads.AdData
import com.sky.core.player.addon.common.ads.AdPositionType

/** The "no ad" placeholders a [StitchedTimelineSegment] holds while the position is outside the breaks. */
internal object BufferingTimerCallback {
    val defaultAd = AdData(identifier = "", duration = 0)
    val defaultAdBreak: AdBreakData = AdBreakData.Original("", 0, AdPositionType.MidRoll, emptyList())
}
