/*
 * Rail-group metadata that Moshi converts through a generated adapter and Android passes between
 * components as a Parcelable.
 */
package com.dortano.legacy.collectionadapter.models

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(
    generateAdapter = true
)
@Parcelize
data class ParentRailCollectionGroupMetaData(
    val title: String,
    val sectionNavigation: String,
    val railType: String,
    val isKidsContent: Boolean = false,
    val imageUrl: String? = null,
    val titleArtUrl: String? = null
) : Parcelable
