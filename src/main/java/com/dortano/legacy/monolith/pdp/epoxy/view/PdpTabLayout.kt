/*
 * A Material TabLayout that chooses fixed or scrollable tab mode from device type, orientation and
 * tab count, then adjusts tab size or spacing after each measure. applyLayoutMode stores the two
 * flags that onMeasure reads later. Until it is called, both flags are false and the layout
 * behaves as on a phone.
 */
package com.dortano.legacy.monolith.pdp.epoxy.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.updateLayoutParams
import com.google.android.material.tabs.TabLayout
import resources.DimenResources

public class PdpTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : TabLayout(
    context,
    attrs,
    defStyleAttr,
) {

    private val tabSpacing: Int =
        context.resources.getDimensionPixelSize(DimenResources.tabSpacing)

    private var isTablet: Boolean = false
    private var isPortrait: Boolean = false

    public fun applyLayoutMode(isTablet: Boolean, isPortrait: Boolean) {
        this.isTablet = isTablet
        this.isPortrait = isPortrait

        tabMode = when {
            // tabCount is read only at call time. A tablet in portrait is always fixed, and in
            // landscape it is fixed unless there is exactly one tab; phones always scroll.
            isTablet && (isPortrait || tabCount != 1) -> MODE_FIXED
            isTablet -> MODE_SCROLLABLE
            else -> MODE_SCROLLABLE
        }
    }

    /**
     * On phones with more than one tab, the tabs are spaced apart with start and end margins.
     *
     * On tablets in portrait mode with a single tab, the tab is measured at half of the width.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // This runs after the normal measure and overrides it. On an 800px-wide portrait tablet,
        // the first child is remeasured at exactly 400px, with its height spec built from the
        // parent spec minus vertical padding.
        if (tabCount == 1 && isTablet && isPortrait) {
            val tab = getChildAt(0)
            val childHeightMeasureSpec = ViewGroup.getChildMeasureSpec(
                heightMeasureSpec,
                paddingTop + paddingBottom,
                tab.layoutParams.height,
            )
            tab.measure(
                View.MeasureSpec.makeMeasureSpec(measuredWidth / 2, View.MeasureSpec.EXACTLY),
                childHeightMeasureSpec,
            )
        } else if (tabCount > 1) {
            if (!isTablet) {
                // On phones, the first tab has no start margin and every later tab has tabSpacing;
                // only the last tab gets tabSpacing at its end. With three tabs and spacing s, the
                // margins are [0,0], [s,0], [s,s].
                for (i in 0 until tabCount) {
                    getTabAt(i)?.view?.let { tabView ->
                        tabView.updateLayoutParams<LinearLayout.LayoutParams> {
                            marginStart = if (i == 0) 0 else tabSpacing
                            marginEnd = if (i == tabCount - 1) tabSpacing else 0
                        }
                    }
                }
            }
        }
    }
}
