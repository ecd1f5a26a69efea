package com.selnelix.corecomponents.view.collections

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Width and height of a cell in a collection.
 */
@Parcelize
public data class CollectionCellSize(
    public val cellWidth: Int?,
    public val cellHeight: Int?
) : Parcelable
