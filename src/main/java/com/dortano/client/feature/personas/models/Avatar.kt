package com.dortano.client.feature.personas.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The avatar data model.
 *
 * @property id Identifier for the Avatar.
 * @property ambientColor Ambient colour for the avatar.
 * @property dominantColor Main colour for the avatar.
 * @property secondaryColor Secondary colour for the avatar.
 * @property normalImageUrl [Optional] URL for the normal image.
 * @property character [Optional] Character name.
 * @property franchise [Optional] Franchise name.
 * @property franchiseImageUrl [Optional] URL for the franchise image.
 */
@JsonClass(generateAdapter = true)
public data class Avatar internal constructor(

    /**
     * Identifier for the Avatar.
     */
    @Json(name = "id")
    public val id: String,

    /**
     * Ambient colour for the avatar.
     */
    @Json(name = "ambientColor")
    public val ambientColor: String,

    /**
     * Main colour for the avatar.
     */
    @Json(name = "dominantColor")
    public val dominantColor: String,

    /**
     * Secondary colour for the avatar.
     */
    @Json(name = "secondaryColor")
    public val secondaryColor: String,

    /**
     * [Optional] URL for the normal image.
     */
    @Json(name = "normalImageUrl")
    public val normalImageUrl: String?,

    /**
     * [Optional] URL for the franchise image.
     */
    @Json(name = "franchiseImageUrl")
    public val franchiseImageUrl: String?,

    /**
     * [Optional] Franchise name.
     */
    @Json(name = "franchise")
    public val franchise: String?,

    /**
     * [Optional] Character name.
     */
    @Json(name = "character")
    public val character: String?,
)
