/*
 * Holds one date entry as three optional strings, read and written as JSON by its Moshi adapter
 * and passable as Parcelable or Serializable.
 */
package com.selnelix.domain.node.entity.common

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
public data class AlternativeDate(
    @param:Json(name = "dateType")
    public val dateType: String?,
    @param:Json(name = "type")
    public val type: String?,
    @param:Json(name = "value")
    public val `value`: String?,
) : Parcelable, Serializable
