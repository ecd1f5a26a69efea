/*
 * Holds an optional icon string and an optional text string, mapped to same-named JSON keys and
 * storable through Parcelable or Serializable.
 */
package com.selnelix.domain.node.entity.common

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class Facts(
    @Json(name = "factIcon") val factIcon: String?,
    @Json(name = "factText") val factText: String?
) : Parcelable, Serializable
