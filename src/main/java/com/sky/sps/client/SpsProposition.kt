package com.sky.sps.client

/**
 * The proposition the app sells; its name goes into the x-skyott-proposition header.
 */
enum class SpsProposition {
    NOWTV,
    SKYGO,
    PEACOCK,
    SHOWMAX
}
