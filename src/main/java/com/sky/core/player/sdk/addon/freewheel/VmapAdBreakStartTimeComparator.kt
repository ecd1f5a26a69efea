/*
 * Orders ad breaks by ascending startTime through compareValues, so sorting with it puts the
 * earliest break first.
 */
package com.sky.core.player.sdk.addon.freewheel

import com.sky.core.player.sdk.addon.freewheel.data.VmapAdBreak

/**
 * Vmap Ad Break Start Time Comparator.
 */
class VmapAdBreakStartTimeComparator : Comparator<VmapAdBreak> {
    override fun compare(o1: VmapAdBreak, o2: VmapAdBreak) =
        compareValues(o1.startTime, o2.startTime)
}
