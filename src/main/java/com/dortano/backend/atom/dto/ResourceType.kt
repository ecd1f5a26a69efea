package com.dortano.backend.atom.dto

/**
 * The "type" of an atom resource, with the string the service sends. A value not listed maps to
 * UNKNOWN.
 */
enum class ResourceType(val value: String) {
    PROGRAMME("ASSET/PROGRAMME"),
    EPISODE("ASSET/EPISODE"),
    SHORTFORM("ASSET/SHORTFORM"),
    SINGLE_LIVE_EVENT("ASSET/SLE"),
    LINEAR_SLOT("ASSET/LINEAR_SLOT"),
    LINEAR_CHANNEL_EVENT("ASSET/LINEAR"),
    SERIES("CATALOGUE/SERIES"),
    SEASON("CATALOGUE/SEASON"),
    GROUP("CATALOGUE/GROUP"),
    GROUP_LINK("CATALOGUE/LINK"),
    RAIL("CATALOGUE/RAIL"),
    LIVE_TILE("CATALOGUE/LIVE_TILE"),
    BANNER("CATALOGUE/BANNER"),
    BANNER_SET("CATALOGUE/BANNER_SET"),
    SPONSOR("CATALOGUE/SPONSOR"),
    CMS_IMAGE_MASTER("CMS/IMAGE_MASTER"),
    UNKNOWN("UNKNOWN");

    companion object {
        fun fromValue(value: String): ResourceType = entries.firstOrNull { it.value.equals(value, ignoreCase = true) } ?: UNKNOWN
    }
}
