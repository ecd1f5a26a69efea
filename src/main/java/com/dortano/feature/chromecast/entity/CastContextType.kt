/*
 * Cast context kinds, each paired with its string value.
 */
package com.dortano.feature.chromecast.entity

enum class CastContextType(val value: String) {
    PLAYLIST("playlist"),
    VOD_CHANNELS("vodChannels"),
    LINEAR("linear")
}
