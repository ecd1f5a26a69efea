/*
 * Parcelable deeplink payload decoded by a Moshi-generated adapter, in which action is the only
 * property without a default, so JSON lacking it fails to decode, while a missing source falls
 * back to "organic".
 */
package com.dortano.legacy.deeplinks.models

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(
    generateAdapter = true
)
@Parcelize
data class DeeplinkData(
    val pvid: String? = null,
    val serviceKey: String? = null,
    val playlistId: String? = null,
    val providerSeriesId: String? = null,
    val type: DeeplinkDataType = DeeplinkDataType.NonAsset.NONE,
    val action: DeeplinkActionType,
    val origin: DeeplinkOrigin = DeeplinkOrigin.External,
    val source: String? = "organic",
    val sectionId: DeeplinkSectionId = DeeplinkSectionId.None,
    val productFilterData: DeeplinkProductFilterData? = null
) : Parcelable
