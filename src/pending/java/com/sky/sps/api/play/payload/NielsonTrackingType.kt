package com.sky.sps.api.play.payload

import s6.c_2

enum class NielsonTrackingType {
    DTVR,

    DCR,

    @c_2("not_required")
    NOT_REQUIRED
}
