package com.selnelix.pdp.view

/** Tells a PDP list whether it may scroll now (the page locks it while its header animates). */
fun interface ScrollStateHolder {
    fun isScrollEnabled(): Boolean
}
