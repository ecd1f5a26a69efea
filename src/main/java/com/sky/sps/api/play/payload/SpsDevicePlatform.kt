/*
 * Lists seven device platform constants; each name() returns the constant's exact spelling, such
 * as ANDROID.
 */
package com.sky.sps.api.play.payload

enum class SpsDevicePlatform {
    PC,
    MAC,
    LG,
    YOUVIEW,
    ROKU,
    ANDROID,
    IOS
}
