package com.sky.sps.api.play.preview

import com.sky.sps.api.common.SpsBaseResponsePayload
import com.sky.sps.api.common.payload.SpsBaseFormatPayload
import com.sky.sps.api.common.payload.SpsTokenEndpointPayload
import s6.c_2

/**
 * Only contentId is required; rating defaults to null, so a response without one still constructs.
 */
class SpsPreviewResponsePayload(@field:c_2("contentId") val contentId: String,
                                @field:c_2("rating") val rating: String? = null) : SpsBaseResponsePayload<SpsBaseFormatPayload, SpsTokenEndpointPayload>()
