/*
 * Serializable flag holder; spotlight defaults to false when JSON omits it.
 */
package com.selnelix.domain.node.entity

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class CampaignPlacement(
    val spotlight: Boolean = false,
) : Serializable
