/*
 * Holds an optional source, optional whole-number fan and critic scores, and an optional tag list
 * whose entries may themselves be null.
 */
package com.selnelix.domain.node.entity.common

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class FanCriticRating(
    @Json(name = "source") val source: String?,
    @Json(name = "fanScore") val fanScore: Int?,
    @Json(name = "criticScore") val criticScore: Int?,
    @Json(name = "tags") val tags: List<String?>?
) : Parcelable, Serializable {
    companion object {
        /**
         * Pinned so that Java deserialization checks this number instead of a computed class hash.
         */
        private const val serialVersionUID: Long = 1234567L
    }
}
