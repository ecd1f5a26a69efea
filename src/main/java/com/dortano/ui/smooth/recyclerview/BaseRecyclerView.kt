package com.dortano.ui.smooth.recyclerview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/** The recycler view the smooth scroll view builds on. */
open class BaseRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs)
