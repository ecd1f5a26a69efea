package com.sky.sps.utils

object CollectionUtils {
    /**
     * Keeps the first value of each name, with names lower-cased.
     */
    @JvmStatic
    fun convertMultiMapToMap(multiMap: Map<String, List<String>>): Map<String, String> =
        multiMap.filterValues { it.isNotEmpty() }.entries.associate { it.key.lowercase() to it.value.first() }
}
