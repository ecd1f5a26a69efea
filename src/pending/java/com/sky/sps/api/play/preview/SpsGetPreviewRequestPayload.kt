package com.sky.sps.api.play.preview

import com.sky.sps.api.play.payload.SpsDevice
import s6.c_2

/**
 * The parental control rating is nullable, so a request may be built without one.
 */
data class SpsGetPreviewRequestPayload(
        @field:c_2("contentId") val contentId: String,
        @field:c_2("device") val device: SpsDevice,
        @field:c_2("personaParentalControlRating") val mPersonaParentalControlRating: Int?
)
