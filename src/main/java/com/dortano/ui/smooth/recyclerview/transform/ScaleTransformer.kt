package com.dortano.ui.smooth.recyclerview.transform

import android.view.View
import kotlin.math.abs
import kotlin.math.min

/** Scales the current item to [maxScale] and the items one place or more away to [minScale], in between as they move. */
class ScaleTransformer private constructor(private val maxScale: Float, private val minScale: Float) : ItemTransformer {

    override fun transformItem(item: View, position: Float) {
        val scale = maxScale - (maxScale - minScale) * min(abs(position), 1f)
        item.scaleX = scale
        item.scaleY = scale
    }

    class Builder {
        private var maxScale = 1f
        private var minScale = 0.8f

        fun setMaxScale(scale: Float) = apply { maxScale = scale }

        fun setMinScale(scale: Float) = apply { minScale = scale }

        fun build() = ScaleTransformer(maxScale, minScale)
    }
}
