package com.sky.core.player.sdk.common

/** The part of the SDK a session is waiting on while it starts: the OVP, the player engine, or MediaTailor. */
enum class SessionStateCode {
    OVP,
    PlayerEngineItem,
    MediaTailor,
}
