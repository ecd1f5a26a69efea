package com.sky.sps.api.play.payload

enum class SpsACodec {
    AAC,
    AC3,
    EAC3
}
