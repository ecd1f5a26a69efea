/*
 * Pairs a period's time range in microseconds with the number of ad groups before it.
 */
package player.ads


internal data class PeriodAdOffset(
    val periodRangeUs: LongRange,
    val numberOfPrecedingAdGroups: Int
)
