package com.selnelix.corecomponents.view.collections

/**
 * A view (or view holder) that releases what it holds when its list is recycled.
 */
interface Recyclable {
    fun recycle()
}
