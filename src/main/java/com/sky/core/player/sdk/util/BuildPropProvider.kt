package com.sky.core.player.sdk.util

/** The device's identification properties (android.os.Build) as the SDK reads them. */
interface BuildPropProvider {
    val id: String
    val manufacturer: String
    val model: String
    val version: String
    val device: String
    val codename: String
    val product: String
    val fingerPrint: String
}
