/*
 * Lists client platforms, each paired with the fixed identifier string held in its platform
 * property.
 */
package com.sky.core.player.sdk.addon.videoAdsConfiguration.data

enum class Platform(val platform :String) {
    OTT("ott"),
    ROKU("roku"),
    FIRETV("firetv"),
    CHROMECAST("chromecast"),
    SAMSUNGTV("samsungTV"),
    TVOS("tvOS"),
    WINDOWS10("windows10"),
    ANDROIDTV("androidtv"),
    IOS("ios"),
    ANDROID("android"),
    WINDOWS("windows"),
    DESKTOP("desktop"),
    PS4("ps4"),
    X1("x1")

}
