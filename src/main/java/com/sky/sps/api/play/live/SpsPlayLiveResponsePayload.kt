package com.sky.sps.api.play.live

import com.sky.sps.api.common.payload.SpsBaseFormatPayload
import com.sky.sps.api.common.payload.SpsTokenEndpointPayload
import com.sky.sps.api.play.payload.SpsBasePlayResponsePayload

class SpsPlayLiveResponsePayload : SpsBasePlayResponsePayload<SpsBaseFormatPayload, SpsTokenEndpointPayload>()
