package com.sky.sps.vault

/**
 * Key-value store the SPS library keeps its tokens, ids and URLs in. A null value clears the key.
 */
interface VaultLight {
    fun read(key: String): String?

    fun write(key: String, value: String?)
}
