/*
 * Holds two required sets of background image URLs, one for tablets and one for portrait, which
 * can be parceled and read from JSON through Moshi.
 */
package com.selnelix.domain.immersivehighlights

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class ImmersiveHighlightsBackgroundImages(
    @Json(name = "tabletUrls")
    val tabletUrls: ImmersiveHighlightsUrls,
    @Json(name = "portraitUrls")
    val portraitUrls: ImmersiveHighlightsUrls
) : Parcelable {
    /**
     * With no other layout distinguished, any non-tablet caller gets the portrait set.
     */
    fun selectUrls(isTablet: Boolean): ImmersiveHighlightsUrls {
        return if (isTablet) tabletUrls else portraitUrls
    }
}
