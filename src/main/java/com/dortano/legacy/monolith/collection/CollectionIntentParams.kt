/*
 * Arguments for the collection screen, sent as a Parcelable Intent extra; @Parcelize generates the
 * parcel writing and reading.
 */
package com.dortano.legacy.monolith.collection

import android.os.Parcelable
import com.selnelix.domain.node.entity.CatalogueType
import com.selnelix.domain.node.entity.Campaign
import kotlinx.parcelize.Parcelize
import com.selnelix.domain.collection.CollectionType

/**
 * collectionType is the only var, which lets newGridIntent overwrite it; railLevelId and nodeId
 * default to empty strings rather than null.
 */
@Parcelize
internal data class CollectionIntentParams(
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
    val catalogueType: CatalogueType? = CatalogueType.Collection,
) : Parcelable
