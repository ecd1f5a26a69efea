package com.sky.sps.api.play.payload

/**
 * The name is what the device payload carries as maxVideoFormat.
 */
enum class SpsMaxVideoFormat {
    SD,
    HD,
    UHD
}
