package app.ads

import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.addon.common.ads.AdData

/**
 * Where the stitched timeline's position is within an ad: [adPosition] in the [ad], [breakPosition]
 * in its [adBreak] (both in milliseconds); outside the breaks, the "no ad" placeholders.
 */
internal class StitchedTimelineSegment(
    var adPosition: Long,
    var breakPosition: Long,
    var ad: AdData,
    var adBreak: AdBreakData,
)
