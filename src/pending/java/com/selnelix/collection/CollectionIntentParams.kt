/*
 * Parcelable set of inputs that a collection screen loads from, passed as the activity's intent
 * extra. Most fields are nullable or defaulted. collectionType is the only var, which lets
 * createIntent force the grid type before the params are parceled.
 */
package com.selnelix.collection

import android.os.Parcelable
import com.selnelix.domain.collection.CollectionType
import com.selnelix.domain.node.entity.CatalogueType
import com.selnelix.domain.node.entity.Campaign
import kotlinx.parcelize.Parcelize

@Parcelize
data class CollectionIntentParams(
    val title: String?,
    val endpoint: String?,
    val linkId: String?,
    val linkIdRank: Int?,
    val template: String?,
    val collectionId: String?,
    var collectionType: CollectionType = CollectionType.UNKNOWN,
    val campaign: Campaign? = null,
    val section: String? = null,
    val railLevelId: String = "",
    val nodeId: String = "",
    val alias: String?,
    val syncSnapWithSecondaryNavigation: Boolean = false,
    val catalogueType: CatalogueType? = CatalogueType.Collection
) : Parcelable
