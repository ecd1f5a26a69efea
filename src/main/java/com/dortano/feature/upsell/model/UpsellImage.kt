package com.dortano.feature.upsell.model

/**
 * One upsell image: the URLs for portrait and landscape, either of which may be absent.
 */
data class UpsellImage(
    val portrait: String?,
    val landscape: String?,
)
