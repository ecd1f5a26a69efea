package com.sky.sps.api.play.payload

import s6.c_2

enum class SpsColorSpace {
    @c_2("DolbyVision")
    DOLBYVISION,
    HDR10,
    SDR,
    HLG
}
