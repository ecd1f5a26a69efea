/*
 * Request body for a preview call, serialized with Gson under the given JSON keys, with an
 * optional parental control rating.
 */
package com.sky.sps.api.play.preview

import com.sky.sps.api.play.payload.SpsDevice
import com.google.gson.annotations.SerializedName

data class SpsGetPreviewRequestPayload(
        @field:SerializedName("contentId") val contentId: String,
        @field:SerializedName("device") val device: SpsDevice,
        @field:SerializedName("personaParentalControlRating") val mPersonaParentalControlRating: Int?
)
