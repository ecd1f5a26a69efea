package com.selnelix.corecomponents.view.collections

import androidx.recyclerview.widget.RecyclerView

/**
 * The adapter of one rail of a collection group: it shows the submitted assets in cells of a size.
 */
abstract class GroupRailAdapter<T> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** Shows [assets], each in a cell of [size]. */
    abstract fun submitAssets(assets: List<T>, size: CollectionCellSize)

    /** Removes every asset. */
    abstract fun clear()
}
