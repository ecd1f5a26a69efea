/*
 * Preview response carrying a content id and an optional rating, on top of the base response typed
 * with format and token endpoint payloads.
 */
package com.sky.sps.api.play.preview

import com.sky.sps.api.common.SpsBaseResponsePayload
import com.sky.sps.api.common.payload.SpsBaseFormatPayload
import com.sky.sps.api.common.payload.SpsTokenEndpointPayload
import com.google.gson.annotations.SerializedName

class SpsPreviewResponsePayload(@field:SerializedName("contentId") val contentId: String,
                                @field:SerializedName("rating") val rating: String? = null) : SpsBaseResponsePayload<SpsBaseFormatPayload, SpsTokenEndpointPayload>()
