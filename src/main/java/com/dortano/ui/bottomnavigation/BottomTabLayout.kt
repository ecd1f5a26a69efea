/*
 * Material TabLayout set up as a fixed, fill-width bottom bar that passes tab clicks to one stored
 * callback and pads only its outer tabs. The XML constructor applies the styling once. addTab
 * wires each tab view to the listener field. onMeasure recomputes the edge margins before every
 * measure pass, so they follow whichever tabs are currently first and last.
 */
package com.dortano.ui.bottomnavigation

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import bottomnavres.ColorRes
import bottomnavres.DimenRes
import bottomnavres.DrawableRes
import bottomnavres.IdRes
import com.google.android.material.tabs.TabLayout
import com.dortano.ui.core.ContextUtils

class BottomTabLayout : TabLayout {

    /**
     * Read when a tab is clicked rather than when it is added, so setting or replacing it after
     * tabs exist still takes effect; while null, clicks do nothing here.
     */
    private var listener: ((Tab) -> Unit)? = null

    private val horizontalPadding: Int by lazy {
        resources.getDimensionPixelSize(DimenRes.bottom_tab_horizontal_padding)
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        configure(context)
    }

    private fun configure(context: Context) {
        background = ContextCompat.getDrawable(context, DrawableRes.bottom_tab_background)
        tabGravity = GRAVITY_FILL
        isTabIndicatorFullWidth = false
        tabRippleColor = null
        tabMode = MODE_FIXED
        setSelectedTabIndicator(indicatorDrawable)
        setSelectedTabIndicatorColor(Color.TRANSPARENT)
        setTabIconTintResource(ColorRes.bottom_tab_text_color)
        isFocusableInTouchMode = true
        isFocusable = true
        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
    }

    /**
     * Builds a new drawable on every access. The resource must be a layer list, because the cast
     * throws otherwise. The layer with id bottomTab gets alpha 178 of 255, about 70% opacity.
     */
    private val indicatorDrawable: Drawable
        get() {
            val themedContext = ContextUtils.getThemedContext(context)
            val drawable =
                ContextCompat.getDrawable(themedContext, DrawableRes.bottom_tab_indicator)
            val layerDrawable = drawable as LayerDrawable
            layerDrawable.findDrawableByLayerId(IdRes.bottomTab).alpha = INDICATOR_CONTRAST_ALPHA
            return layerDrawable
        }

    fun setOnTabClickListener(listener: (Tab) -> Unit) {
        this.listener = listener
    }

    /**
     * Enabled state goes to the tab view, its custom view and each direct child, so children whose
     * colors depend on state show the disabled look as well.
     */
    fun setTabEnabled(tab: Tab, isEnabled: Boolean) {
        tab.view.isEnabled = isEnabled
        tab.customView?.isEnabled = isEnabled
        tab.view.children.forEach { child ->
            child.isEnabled = isEnabled
        }
    }

    override fun addTab(tab: Tab, position: Int, setSelected: Boolean) {
        super.addTab(tab, position, setSelected)
        tab.view.setOnClickListener {
            listener?.invoke(tab)
        }
    }

    /**
     * All tab margins are zeroed first, so a tab that used to be first or last loses its padding
     * once tabs change. With a single tab, both margins land on the same view. This runs before
     * super, so this pass already measures with the new margins.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (tabCount > 0) {
            for (index in 0 until tabCount) {
                val tabParams = getTabAt(index)?.view?.layoutParams as? LinearLayout.LayoutParams
                tabParams?.marginStart = 0
                tabParams?.marginEnd = 0
            }
            val startView = getTabAt(FIRST_TAB_INDEX)?.view
            val endView = getTabAt(tabCount - 1)?.view
            startView?.let { view ->
                val layoutParams = view.layoutParams as LinearLayout.LayoutParams
                layoutParams.marginStart = horizontalPadding
                view.layoutParams = layoutParams
            }
            endView?.let { view ->
                val layoutParams = view.layoutParams as LinearLayout.LayoutParams
                layoutParams.marginEnd = horizontalPadding
                view.layoutParams = layoutParams
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    companion object {
        private const val FIRST_TAB_INDEX = 0
        private const val INDICATOR_CONTRAST_ALPHA = 178
    }
}
