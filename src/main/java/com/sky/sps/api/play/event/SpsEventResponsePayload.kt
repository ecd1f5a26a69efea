package com.sky.sps.api.play.event

import com.sky.sps.api.common.payload.SpsBaseFormatPayload
import com.sky.sps.api.common.payload.SpsTokenEndpointPayload
import com.sky.sps.api.play.payload.SpsBasePlayResponsePayload

class SpsEventResponsePayload : SpsBasePlayResponsePayload<SpsBaseFormatPayload, SpsTokenEndpointPayload>()
