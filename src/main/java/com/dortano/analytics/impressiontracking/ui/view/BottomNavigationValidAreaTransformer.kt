package com.dortano.analytics.impressiontracking.ui.view

import android.graphics.Rect
import android.view.View
import com.fenrario.dortano.R
import javax.inject.Inject

/** Takes the main screen's bottom navigation bar (its tabs), where shown, off the valid area. */
class BottomNavigationValidAreaTransformer @Inject constructor() : ValidAreaTransformer {
    override fun transform(area: Rect, rootView: View): Rect {
        val bar = rootView.rootView.findViewById<View>(R.id.view_bottom_tabs) ?: return area
        val barArea = Rect()
        if (!bar.isShown || !bar.getGlobalVisibleRect(barArea)) return area
        return Rect(area).apply { if (barArea.top < bottom) bottom = maxOf(top, barArea.top) }
    }
}
