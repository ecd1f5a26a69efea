package com.dortano.legacy.monolith.pdp.epoxy.models

/** Told how much of the collections area shows (its visible height in pixels) as the page scrolls. */
fun interface TabSelectedListener {
    fun onTabSelected(index: Int)
}
