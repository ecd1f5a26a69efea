package com.dortano.feature.chromecast.entity

/**
 * Enum representing the state of the Cast connection
 */
enum class CastState {
    /**
     * Cast framework is not initialized
     */
    Uninitialized,

    /**
     * No cast devices are available
     */
    NoDevicesAvailable,

    /**
     * Not connected to a cast device
     */
    NotConnected,

    /**
     * Connecting to a cast device
     */
    Connecting,

    /**
     * Connected to a cast device
     */
    Connected,

    /**
     * Unknown state
     */
    Unknown;

    /**
     * Returns true if currently casting, otherwise false.
     *
     * @return true if currently casting, otherwise false
     */
    val isCasting: Boolean
        get() = isConnected || this == Connecting

    /**
     * Returns true if connected to a Cast device, otherwise false.
     *
     * @return true if connected to Cast device, otherwise false
     */
    val isConnected: Boolean
        get() = this == Connected

    /**
     * Returns true if currently disconnected, otherwise false.
     *
     * @return true if currently disconnected, otherwise false
     */
    val isDisconnected: Boolean
        get() = !isConnected && !isCasting
}
