/*
 * A Parcelable pair of fan and critics scores, each an Instance holding an optional icon type,
 * icon URL and percentage strings.
 */
package com.selnelix.domain.node.entity.common

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
data class Rating(
    val fan: Instance,
    val critics: Instance,
) : Parcelable {
    @Parcelize
    data class Instance(
        val iconType: IconType?,
        val iconUrl: String?,
        val percentage: String?,
        val filteredPercentage: String?,
    ) : Parcelable

    /**
     * Moshi codegen generates no adapter for this enum.
     */
    @JsonClass(generateAdapter = false)
    enum class IconType {
        Splat,
        Fresh,
        CertifiedFresh,
    }
}
