package com.sky.core.player.sdk.addon

import com.sky.core.player.addon.common.AddonConfiguration
import com.sky.core.player.addon.common.factory.AppConfiguration
import com.sky.core.player.sdk.addon.eventBoundary.EventBoundaryConfiguration

/**
 * The `AddonFactoryConfiguration` data class contains configuration for various elements of the add-on system.
 *
 * @property advertConfiguration Obtains the configuration for advertising.
 * @property appConfiguration Obtains the application's configuration.
 * @property displayAddonsConfiguration Obtains the configuration for the add-ons responsible for interacting with the
 * player's user interface.
 * @property eventBoundaryConfiguration Obtains the configuration for the event boundary add-ons.
 */
data class AddonFactoryConfiguration(
    val advertConfiguration: AdvertisingConfiguration?,
    val appConfiguration: AppConfiguration,
    val displayAddonsConfiguration: DisplayAddonsConfiguration,
    val eventBoundaryConfiguration: EventBoundaryConfiguration?,
    val addonConfigurations: List<AddonConfiguration>,
)
