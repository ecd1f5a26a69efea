/*
 * Text view that re-runs uniform auto-sizing every time its text changes, sizing within the pixel
 * bounds and step read from its styled attributes.
 */
package com.selnelix.corecomponents.view.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat
import styleables.R

/**
 * Text view that fits its text between the configured minimum and maximum text sizes.
 */
class AutoSizingTextView constructor(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    /**
     * All three values are in pixels and stay at 1 when no attributes are given, in edit mode, or
     * when an attribute is missing.
     */
    private var minTextSize: Int = 1
    private var maxTextSize: Int = 1
    private var stepGranularity: Int = 1

    init {
        readAttributes(attrs, 0)
    }

    private fun resetAutoSize() {
        // Turning auto-size off and restoring the maximum size lets each new text be measured from
        // the largest size rather than from the size chosen for the previous text.
        TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE)
        setTextSize(TypedValue.COMPLEX_UNIT_PX, maxTextSize.toFloat())
    }

    private fun applyAutoSize() {
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this, minTextSize, maxTextSize, stepGranularity, TypedValue.COMPLEX_UNIT_PX)
    }

    @SuppressLint("PrivateResource", "CustomViewStyleable")
    private fun readAttributes(attrs: AttributeSet?, defStyle: Int) {
        if (!isInEditMode && attrs != null) {
            val numbers = context.obtainStyledAttributes(attrs, R.styleable.AutoSizingTextView, defStyle, 0)
            minTextSize = numbers.getDimensionPixelSize(R.styleable.AutoSizingTextView_minTextSize, 1)
            maxTextSize = numbers.getDimensionPixelSize(R.styleable.AutoSizingTextView_maxTextSize, 1)
            stepGranularity = numbers.getDimensionPixelSize(R.styleable.AutoSizingTextView_stepGranularity, 1)
            numbers.recycle()
        }
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        if (isInEditMode) {
            super.setText(text, type)
        } else {
            resetAutoSize()
            super.setText(text, type)
            // Auto-sizing is re-enabled on a posted message, so it runs after this call returns,
            // with the new text already set.
            post { applyAutoSize() }
        }
    }
}
