package com.dortano.analytics.impressiontracking.ui.view

import android.graphics.Rect
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.dortano.analytics.impressiontracking.ImpressionTracker as ItemImpressions
import com.fenrario.dortano.R
import javax.inject.Inject

/** The impressions of a pager's pages (e.g. a highlights rail), tracked as [ImpressionTracker] tracks a list's. */
class ViewPagerImpressionTracker(val tracker: ImpressionTracker) {
    class Factory @Inject constructor(private val impressions: ItemImpressions) {
        fun create(lifecycleOwner: LifecycleOwner, rootView: View, transformers: List<ValidAreaTransformer>): ViewPagerImpressionTracker =
            ViewPagerImpressionTracker(ImpressionTracker(impressions, lifecycleOwner, rootView, transformers))
    }
}

/** Takes the status bar off the top of the valid area. */
class StatusBarValidAreaTransformer @Inject constructor() : ValidAreaTransformer {
    override fun transform(area: Rect, rootView: View): Rect =
        Rect(area).apply { top = minOf(bottom, maxOf(top, rootView.resources.getDimensionPixelSize(R.dimen.status_bar_height))) }
}

/** Takes the sections' navigation (under the status bar) off the top of the valid area. */
class SectionsViewValidAreaTransformer @Inject constructor() : ValidAreaTransformer {
    override fun transform(area: Rect, rootView: View): Rect {
        val resources = rootView.resources
        val covered = resources.getDimensionPixelSize(R.dimen.status_bar_height) + resources.getDimensionPixelSize(R.dimen.secondary_navigation_offset)
        return Rect(area).apply { top = minOf(bottom, maxOf(top, covered)) }
    }
}
