/*
 * Cast button states; Connecting and Connected both count as casting.
 */
package com.dortano.feature.chromecast.entity

enum class CastButtonState {
    Unavailable,
    Disconnected,
    Connecting,
    Connected;

    val isCasting: Boolean
        get() = this == Connected || this == Connecting
}
