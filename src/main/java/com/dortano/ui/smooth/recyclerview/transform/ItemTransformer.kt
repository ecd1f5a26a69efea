package com.dortano.ui.smooth.recyclerview.transform

import android.view.View

/** Changes an item's look by where it is: [position] 0 at the current place, -1 and 1 one item away either side. */
interface ItemTransformer {
    fun transformItem(item: View, position: Float)
}
