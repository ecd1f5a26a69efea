package com.sky.sps.api.play.payload

import s6.c_2

/**
 * variantCapable defaults to null; thirdParties and timeShiftEnabled must always be supplied.
 */
data class SpsClientCapabilities(
    @c_2("thirdParties")
    val thirdParties: List<SpsThirdParty>,

    @c_2("timeShiftEnabled")
    val timeShiftEnabled: Boolean,

    @c_2("variantCapable")
    val variantCapable: Boolean? = null
)
