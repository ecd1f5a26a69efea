package com.sky.sps.api.play.payload

enum class SpsContainer {
    ISOBMFF,
    TS
}
