package dash.manifest.patch

import androidx.media3.exoplayer.dash.manifest.Period
import kotlin.jvm.internal.Ref

// Folds a loaded period into the sorted cached periods: newer periods are appended, older ones prepended,
// and periods starting with the first or last cached period are merged into it.
class PeriodMerger(
    private val startTime: Long,
    private val lastPeriod: Period,
    private val periods: ArrayList<Period>,
    private val patcher: MergingDashManifestPatcher,
    private val changed: Ref.BooleanRef,
    private val firstPeriodStart: Long,
    private val prependCount: Ref.IntRef,
    private val firstPeriod: Period
) : (Int, Period) -> Unit {
    /**
     * A when branch matches only once and in order, so a single cached period whose start equals
     * the loaded start is handled by the first branch. A period starting strictly between the
     * first and last cached starts matches no branch and is dropped.
     */
    override fun invoke(index: Int, period: Period) {
        when {
            period.startMs == startTime -> {
                if (period.id != null && period.id == lastPeriod.id) {
                    periods[periods.size - 1] = patcher.mergePeriods(lastPeriod, period)
                    changed.element = true
                }
            }
            startTime < period.startMs -> {
                periods.add(period)
                changed.element = true
            }
            firstPeriodStart > period.startMs -> {
                periods.add(0, period)
                prependCount.element = prependCount.element + 1
                changed.element = true
            }
            firstPeriodStart == period.startMs -> {
                // prependCount tracks how far the first cached period has shifted. After two
                // prepends it sits at index 2.
                periods[prependCount.element] = patcher.mergePeriods(firstPeriod, period)
                changed.element = true
            }
        }
    }
}
