package com.selnelix.upsellPaywall.models

/** A plan the upsell paywall offers: its [title], price line, the [sku] it is bought by, whether it is [highlighted]. */
data class UpsellPaywallPlan(
    val staticId: String?,
    val sku: String?,
    val title: String,
    val billingHeadlineInfo: String?,
    val highlighted: Boolean,
)
