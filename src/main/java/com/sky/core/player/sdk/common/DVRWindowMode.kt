package com.sky.core.player.sdk.common

/**
 * How much of a live stream's past a session may seek into: the window the stream offers
 * (DEFAULT), the whole event since it started (EXTENDED), a window that grows as the event goes on
 * (GRADUAL), or everything the stream keeps (INFINITE).
 */
enum class DVRWindowMode {
    DEFAULT,
    EXTENDED,
    GRADUAL,
    INFINITE,
}
