/*
 * A text clock that shows its time in lower case for the default locale and can take a font family
 * from its XML attributes.
 */
package com.dortano.feature.channels.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.TextClock
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import java.util.Locale

/**
 * Channel clock, it adds lower case to the clock
 */
internal class ChannelsClock(context: Context, attrs: AttributeSet?) :
    TextClock(context, attrs) {

    init {
        applyCustomFont(context, attrs)
    }

    private fun applyCustomFont(context: Context, attrs: AttributeSet?) {
        // The layout editor shows a fixed sample time and loads no font; setText still lowercases
        // it.
        if (isInEditMode) {
            setText("5:43 pm")
            return
        }
        val attributeArray = context.obtainStyledAttributes(
            attrs,
            intArrayOf(android.R.attr.fontFamily),
            /**  defStyleAttr  */
            0,
            /**  defStyleRes  */
            0
        )
        // Zero means fontFamily did not resolve to a resource, so the inherited typeface is kept.
        val fontResource = attributeArray.getResourceId(0, 0)
        if (fontResource != 0) {
            typeface = ResourcesCompat.getFont(context, fontResource)
        }
        // Recycled on both branches; the array must not be read after this.
        attributeArray.recycle()
    }

    /**
     * Every text the clock sets passes through here, so "5:43 PM" becomes "5:43 pm"; null stays
     * null.
     */
    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        super.setText(text?.toString()?.lowercase(Locale.getDefault()), type)
    }
}
