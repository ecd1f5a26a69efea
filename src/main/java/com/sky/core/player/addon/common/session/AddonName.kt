package com.sky.core.player.addon.common.session

/** The add-ons that the app can configure, opt out of or give custom properties, by [instanceName]. */
enum class AddonName(val instanceName: String) {
    Conviva("conviva"),
    AdobeMedia("adobe"),
    Freewheel("freewheel"),
    MediaTailor("mediatailor"),
}
