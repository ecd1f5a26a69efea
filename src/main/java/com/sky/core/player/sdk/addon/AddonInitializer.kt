package com.sky.core.player.sdk.addon

/**
 * Entry point for addon initialization.
 */
public object AddonInitializer {

    /**
     * Currently performs no initialization.
     *
     * @param [addonFactoryConfiguration] configurations for initializing addons.
     */
    public fun init(addonFactoryConfiguration: AddonFactoryConfiguration) {
    }
}
