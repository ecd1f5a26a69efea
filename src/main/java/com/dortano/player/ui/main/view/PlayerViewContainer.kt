package com.dortano.player.ui.main.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import colors.ColorIds

/**
 * Custom frame layout that serve as a basic container for the player views.
 */
class PlayerViewContainer : FrameLayout {

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    /**
     * The listener consumes touches without calling performClick, which the lint check expects.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun initView() {
        // An opaque background keeps layers behind the player from showing through.
        setBackgroundColor(ContextCompat.getColor(context, ColorIds.playerBackground))
        // ensure that touch events are absorbed and don't get forwarded to other layers
        setOnTouchListener { _, _ -> true }
    }

    /**
     * Children added without explicit params fill the whole container.
     */
    override fun generateDefaultLayoutParams(): LayoutParams =
        LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
}
