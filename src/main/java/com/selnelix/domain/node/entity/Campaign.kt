/*
 * Holds a campaign's display, tracking and visibility fields, Java-serializable and mapped to JSON
 * by its adapter; type, backgroundImageUrl and placement may be omitted and default to null.
 */
package com.selnelix.domain.node.entity

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Campaign(
    val id: String,
    val type: String? = null,
    val backgroundImageUrl: String? = null,
    val campaignTrackingId: String,
    val imageUrl: String,
    val name: String,
    val pixelFreeWheelUrl: String,
    val pixelThirdpartyUrl: String,
    val title: String,
    val shouldShowCampaign: Boolean,
    val placement: CampaignPlacement? = null
) : Serializable
