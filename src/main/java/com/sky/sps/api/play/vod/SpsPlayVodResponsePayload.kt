package com.sky.sps.api.play.vod

import com.sky.sps.api.common.payload.SpsBaseFormatPayload
import com.sky.sps.api.common.payload.SpsTokenEndpointPayload
import com.sky.sps.api.play.payload.SpsBasePlayResponsePayload

class SpsPlayVodResponsePayload : SpsBasePlayResponsePayload<SpsBaseFormatPayload, SpsTokenEndpointPayload>()
