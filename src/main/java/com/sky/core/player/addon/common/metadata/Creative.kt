package com.sky.core.player.addon.common.metadata

/** A VAST linear creative: its duration ("HH:MM:SS(.mmm)"), renditions, tracking, clicks and companions. */
class Creative {
    var id: String? = null
    var creativeId: String? = null
    var duration: String? = null
    val mediaFileList = mutableListOf<MediaFile>()
    val trackingList = mutableListOf<Tracking>()
    var clickThrough: ClickThrough? = null
    val clickTrackingList = mutableListOf<ClickTracking>()
    val companionAds = mutableListOf<CompanionAd>()
}
