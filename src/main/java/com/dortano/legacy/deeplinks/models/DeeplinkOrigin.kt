/*
 * Labels where a deeplink came from, and treats every origin except External as internal.
 */
package com.dortano.legacy.deeplinks.models

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = false)
@Parcelize
enum class DeeplinkOrigin : Parcelable {
    PlayerBingeRail,
    Downloads,
    External;

    fun isInternal() = this != External
}
