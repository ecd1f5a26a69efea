package com.sky.core.player.sdk.addon.scte35Parser

/**
 * Decodes base64 text to a string whose chars each carry one decoded byte.
 */
interface Base64Decoder {
    fun decode(input: String): String
}
