package com.dortano.analytics.impressiontracking.ui.view

import android.graphics.Rect
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.dortano.analytics.impressiontracking.ImpressionTracker as ItemImpressions
import javax.inject.Inject

/**
 * Reports the items of a screen's views once they are laid out within the screen's valid area:
 * [rootView]'s visible area less what the [transformers] take off (e.g. the bottom navigation bar).
 * Nothing is reported once [lifecycleOwner] is destroyed.
 */
class ImpressionTracker(
    private val impressions: ItemImpressions,
    private val lifecycleOwner: LifecycleOwner,
    private val rootView: View,
    private val transformers: List<ValidAreaTransformer>,
) {

    /** Reports [itemId] at [position] of [pageName] once [view] shows within the valid area. */
    fun track(view: View, pageName: String, itemId: String, position: Int) {
        view.post {
            if (!lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) return@post
            val area = Rect()
            if (!rootView.getGlobalVisibleRect(area)) return@post
            val validArea = transformers.fold(area) { rect, transformer -> transformer.transform(rect, rootView) }
            val itemArea = Rect()
            if (view.getGlobalVisibleRect(itemArea) && Rect.intersects(validArea, itemArea)) {
                impressions.onItemShown(pageName, itemId, position)
            }
        }
    }

    class Factory @Inject constructor(private val impressions: ItemImpressions) {
        fun create(lifecycleOwner: LifecycleOwner, rootView: View, transformers: List<ValidAreaTransformer>): ImpressionTracker =
            ImpressionTracker(impressions, lifecycleOwner, rootView, transformers)
    }
}

/** Narrows the area where items count as shown. */
fun interface ValidAreaTransformer {
    fun transform(area: Rect, rootView: View): Rect
}
