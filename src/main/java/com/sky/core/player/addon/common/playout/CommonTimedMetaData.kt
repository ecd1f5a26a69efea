/*
 * Wraps a mutable map of tags; addTag overwrites an existing key, and getString gives null for a
 * missing key, otherwise toString.
 */
package com.sky.core.player.addon.common.playout

import java.util.HashMap

data class CommonTimedMetaData(val tags: HashMap<String, Any> = hashMapOf()) {

    fun addTag(key: String, value: Any) {
        tags[key] = value
    }

    fun getKeys(): Set<String> = tags.keys

    fun getString(key: String): String? = tags[key]?.toString()

    fun getValue(key: String): Any? = tags[key]

    companion object {
        const val ID3_TEXT_FIELD_KEY = "text"
    }
}
