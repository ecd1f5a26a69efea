package player.ads

import app.ranges.j_2

/**
 * Pairs periodRangeUs with how many ad groups precede that period.
 */
internal data class PeriodAdOffset(
    val periodRangeUs: j_2,
    val numberOfPrecedingAdGroups: Int
)
