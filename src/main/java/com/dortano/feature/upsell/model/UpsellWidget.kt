package com.dortano.feature.upsell.model

/**
 * The images of an upsell widget, one per map-valued entry of the widget's JSON, in order.
 */
data class UpsellWidget(
    val images: List<UpsellImage>,
)
