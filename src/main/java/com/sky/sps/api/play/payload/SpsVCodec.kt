package com.sky.sps.api.play.payload

enum class SpsVCodec {
    H264,
    H265,
    VP9,
    AV1
}
