package com.sky.sps.client

/**
 * The content provider; value is what the login payload and request handler send.
 */
enum class SpsProvider(val value: String) {
    NOWTV("NOWTV"),
    SKY("SKY"),
    NBCU("NBCU"),
    SHOWMAX("SHOWMAX")
}
