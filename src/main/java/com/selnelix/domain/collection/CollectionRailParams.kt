/*
 * Holds four Int layout values for Moshi, each zero when its JSON key is absent.
 */
package com.selnelix.domain.collection

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CollectionRailParams(
    val leftRightSpacing: Int = 0,
    val cellWidth: Int = 0,
    val cellHeight: Int = 0,
    val railPadding: Int = 0
)
