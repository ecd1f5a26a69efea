package com.sky.core.player.addon.common.playout

/**
 * A device-health report of the player (taken by the debug stats collectors); the session passes
 * it on to its listener and add-ons as it came.
 */
class DeviceHealth
