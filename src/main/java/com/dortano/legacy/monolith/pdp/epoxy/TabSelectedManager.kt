package com.dortano.legacy.monolith.pdp.epoxy

import javax.inject.Inject

/** The tab picked in a details page's collections area; a change is told to [onSelectionChanged]. */
class TabSelectedManager @Inject constructor() {

    var onSelectionChanged: (() -> Unit)? = null

    private var position = 0

    fun selectedPosition(): Int = position

    fun select(position: Int) {
        if (this.position == position) return
        this.position = position
        onSelectionChanged?.invoke()
    }
}
