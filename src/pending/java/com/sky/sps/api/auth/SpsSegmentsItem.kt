package com.sky.sps.api.auth

import s6.c_2

/**
 * Holds one required name. Data-class equality compares only that name.
 */
data class SpsSegmentsItem(
    @field:c_2("name")
    val name: String
)
