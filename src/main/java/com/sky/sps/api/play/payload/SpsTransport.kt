package com.sky.sps.api.play.payload

enum class SpsTransport {
    DASH,
    HLS,
    MSS
}
