package com.sky.core.player.addon.common.session

/** The network the device was on when the session started. */
enum class InitialConnection {
    Wifi,
    Cellular,
    Ethernet,
    Unknown,
}
