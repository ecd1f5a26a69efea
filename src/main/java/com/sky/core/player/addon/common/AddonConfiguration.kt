package com.sky.core.player.addon.common

import org.kodein.di.DI

/** The app's configuration of one add-on, which makes the add-on for a session from the SDK's [DI] container. */
interface AddonConfiguration {
    fun createAddon(di: DI): Addon
}
