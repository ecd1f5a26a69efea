package com.dortano.feature.pdp.ui.common

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * @param tileId the mandatory id to be used to open PDP
 * @param railId an optional rail id
 * @param pageId an optional page id
 */
@Parcelize
data class PdpIntentParams(
    val tileId: String,
    val railId: String?,
    val pageId: String?,
) : Parcelable
