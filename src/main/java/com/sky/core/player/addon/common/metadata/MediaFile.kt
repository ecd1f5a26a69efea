package com.sky.core.player.addon.common.metadata

/** One rendition of a linear ad's video (VAST MediaFile); every attribute as the XML gives it. */
class MediaFile {
    var content: String? = null
    var height: String? = null
    var width: String? = null
    var bitrate: String? = null
    var delivery: String? = null
    var mediaType: String? = null
    var url: String? = null
}
