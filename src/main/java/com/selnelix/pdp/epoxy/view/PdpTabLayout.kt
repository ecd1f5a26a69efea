/*
 * A Material TabLayout whose tab mode and tab sizing follow device flags passed in through
 * applyDeviceLayout. That method stores the flags and picks the tab mode from the current
 * tabCount, so it should run after the tabs are added. onMeasure reads the stored flags after the
 * normal measure pass. A single tab on a portrait tablet is remeasured to half the width, and on
 * phones with several tabs each tab gets spacing margins.
 */
package com.selnelix.pdp.epoxy.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.google.android.material.tabs.TabLayout
import com.selnelix.R

class PdpTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TabLayout(context, attrs, defStyleAttr) {

    private val tabSpacing: Int = context.resources.getDimensionPixelSize(R.dimen.pdp_tab_spacing)

    private var isTablet: Boolean = false
    private var isPortrait: Boolean = false

    fun applyDeviceLayout(isTablet: Boolean, isPortrait: Boolean) {
        this.isTablet = isTablet
        this.isPortrait = isPortrait

        with(this) {
            // Tablets use fixed mode in portrait for any tab count and in landscape for anything
            // but one tab; phones always scroll. For example, a landscape tablet with 3 tabs is
            // fixed, and with 1 tab it scrolls.
            tabMode = if (isTablet && (isPortrait || tabCount != 1)) {
                TabLayout.MODE_FIXED
            } else {
                TabLayout.MODE_SCROLLABLE
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        when {
            // This overrides the first pass only for the first child: it keeps the height from its
            // layout params but forces exactly half the measured width, e.g. 540 px when the
            // layout is 1080 px wide.
            tabCount == 1 && isTablet && isPortrait -> {
                (getChildAt(0)).let {
                    val childHeightMeasureSpec = ViewGroup.getChildMeasureSpec(
                        heightMeasureSpec,
                        paddingTop + paddingBottom,
                        it.layoutParams.height
                    )

                    val childWidthMeasureSpec =
                        View.MeasureSpec.makeMeasureSpec(measuredWidth / 2, View.MeasureSpec.EXACTLY)

                    it.measure(childWidthMeasureSpec, childHeightMeasureSpec)
                }
            }
            tabCount > 1 -> if (!isTablet) {
                for (i in 0 until tabCount) {
                    getTabAt(i)?.view?.let { tabView ->
                        val startMargin = if (i == 0) 0 else tabSpacing
                        val endMargin = if (i == tabCount - 1) tabSpacing else 0
                        val params = (tabView.layoutParams as LinearLayout.LayoutParams)
                        params.marginStart = startMargin
                        params.marginEnd = endMargin
                        // The params are assigned back so the tab view takes up the changed
                        // margins.
                        tabView.layoutParams = params
                    }
                }
            }
        }
    }
}
