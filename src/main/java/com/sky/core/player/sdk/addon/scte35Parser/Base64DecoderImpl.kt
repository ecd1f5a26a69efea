/*
 * Implements Base64Decoder by handing each input to a new Base64Codec for decoding.
 */
package com.sky.core.player.sdk.addon.scte35Parser

import com.sky.core.player.sdk.scte35.internal.Base64Codec

class Base64DecoderImpl : Base64Decoder {

    override fun decode(input: String): String {
        return Base64Codec().decodeBase64(input)
    }
}
