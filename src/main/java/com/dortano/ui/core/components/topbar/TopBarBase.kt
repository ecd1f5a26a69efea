package com.dortano.ui.core.components.topbar

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * The base of the app's top bars: a constraint layout across the top of a screen.
 */
open class TopBarBase(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs)
