package com.sky.core.player.addon.common.internal.util

/** Encodes query parameters for the ad services' URLs. */
class URLEncoder {

    /** UTF-8 form encoding, with spaces as %20. */
    fun encode(value: String): String = java.net.URLEncoder.encode(value, Charsets.UTF_8.name()).replace("+", "%20")

    /**
     * The map as `key=value` pairs joined by `&`, each encoded, except the values of the keys in
     * [preEncodedKeys], which come encoded already.
     */
    fun mapToEncodeString(parameters: Map<String, String>, preEncodedKeys: Array<String> = emptyArray()): String =
        parameters.entries.joinToString("&") { (key, value) ->
            "${encode(key)}=${if (key in preEncodedKeys) value else encode(value)}"
        }
}
