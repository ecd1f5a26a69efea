/*
 * Holds the optional product filter a deeplink can carry. It has a kind (AddOn or Plan) and
 * account and content segment lists, and each field is nullable so it can be absent.
 */
package com.dortano.legacy.deeplinks.models

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class DeeplinkProductFilterData(
    @Json(name = "kind")
    val kind: Kind?,
    @Json(name = "requiredAccountSegments")
    val requiredAccountSegments: List<String>?,
    @Json(name = "requiredContentSegments")
    val requiredContentSegments: List<String>?
) : Parcelable {

    @Parcelize
    @JsonClass(generateAdapter = false)
    enum class Kind : Parcelable {
        AddOn, Plan
    }
}
