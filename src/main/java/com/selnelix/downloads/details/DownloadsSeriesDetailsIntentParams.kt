/*
 * Carries a series' name, provider id, endpoint and privacy restrictions as a parcelable intent
 * extra or fragment argument.
 */
package com.selnelix.downloads.details

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DownloadsSeriesDetailsIntentParams(
    val seriesName: String?,
    val providerSeriesId: String,
    val endpoint: String,
    val privacyRestrictions: ArrayList<String>?,
) : Parcelable
