package com.sky.core.player.addon.common.metadata

/** A VAST extension of an ad: its [type] and the creative parameters it carries (name to value). */
data class Extension(val type: String?, val parameters: Map<String, String>)
