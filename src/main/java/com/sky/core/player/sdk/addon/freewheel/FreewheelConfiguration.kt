/*
 * Immutable settings record; mediator and flags are optional and default to null.
 */
package com.sky.core.player.sdk.addon.freewheel

data class FreewheelConfiguration(
    val server: String,
    val mediator: String? = null,
    val networkId: String,
    val profile: String,
    val deviceType: String,
    val flags: String? = null
)
