package com.dortano.feature.mainnavigation.ui.planpicker

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The plan picker's entry in the bottom tabs: it names the plan on offer.
 */
class PlanPickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs)
