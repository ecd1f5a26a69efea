package com.sky.core.player.addon.common.metadata

/** The inline ad of a VAST Ad element, as parsed. */
class InLine {
    var system: String? = null
    var title: String? = null
    val creativeList = mutableListOf<Creative>()
    val errorList = mutableListOf<String>()
    val impressionList = mutableListOf<String>()
    val extensions = mutableListOf<Extension>()
}
