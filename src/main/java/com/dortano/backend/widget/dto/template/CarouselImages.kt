/*
 * Holds optional lists of landscape and portrait image strings.
 */
package com.dortano.backend.widget.dto.template

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CarouselImages(
    val landscape: List<String>?,
    val portrait: List<String>?
)
