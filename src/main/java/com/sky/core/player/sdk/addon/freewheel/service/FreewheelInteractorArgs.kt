package com.sky.core.player.sdk.addon.freewheel.service

import org.kodein.di.DI

/**
 * Using the kodein DI mechanism to pass the dependencies to the addon.
 */
class FreewheelInteractorArgs(
    val kodein: DI
)
