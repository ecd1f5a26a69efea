package com.sky.core.player.sdk.addon

import com.sky.core.player.addon.common.Addon
import com.sky.core.player.addon.common.AddonManagerDelegate
import com.sky.core.player.addon.common.AddonTokenProvider
import com.sky.core.player.addon.common.DeviceContext
import com.sky.core.player.addon.common.data.ObfuscatedPersonaId
import com.sky.core.player.addon.common.data.ObfuscatedProfileId
import com.sky.core.player.addon.common.internal.data.PlayerMetadata
import com.sky.core.player.sdk.addon.di.AddonInjectorImpl

import java.lang.ref.WeakReference
import org.kodein.di.DI

/**
 * A factory for creating instances of the default `AddonManager` implementation.
 */
object AddonManagerFactory {

    /**
     * Creates an instance of [AddonManager].
     *
     * @param deviceContext The data object containing information about the device's configuration.
     * @param addonFactoryConfiguration The configuration for the add-on factory.
     * @param obfuscatedProfileIds A map containing the obfuscated profile IDs and their values.
     * @param obfuscatedPersonaIds A map containing the obfuscated persona IDs and their values.
     * @param drmDeviceId The ID for the device's DRM.
     * @param addonManagerDelegate The delegate for the add-on manager.
     * @param playerMetadata Internal player metadata.
     * @param nativeAddons A list of the available native add-ons.
     * @param addonTokenProvider The API to receive an auth token.
     * @param isDrmAuthEnabled Determines whether DRM authentication is enabled.
     * @param coreInjector The SDK's DI container, which the add-ons' injector extends.
     * @return An instance of the [AddonManager] interface.
     */
    fun create(
        deviceContext: DeviceContext,
        addonFactoryConfiguration: AddonFactoryConfiguration,
        obfuscatedProfileIds: Map<ObfuscatedProfileId, String>,
        obfuscatedPersonaIds: Map<ObfuscatedPersonaId, String>,
        drmDeviceId: String? = null,
        addonManagerDelegate: AddonManagerDelegate? = null,
        playerMetadata: PlayerMetadata? = null,
        nativeAddons: List<Addon>? = null,
        addonTokenProvider: AddonTokenProvider,
        isDrmAuthEnabled: Boolean,
        coreInjector: DI? = null,
    ): AddonManager {
        val appConfiguration = addonFactoryConfiguration.appConfiguration
        // May be null; it is passed to the injector as is, with no default put in its place.
        val advertConfiguration = addonFactoryConfiguration.advertConfiguration

        // The delegate is wrapped in a WeakReference, so the injector does not keep it from being
        // garbage collected. A null delegate stays null rather than becoming a reference to null.
        val addonDependencyInjector =
            AddonInjectorImpl(
                deviceContext = deviceContext,
                appConfiguration = appConfiguration,
                advertisingConfiguration = advertConfiguration,
                obfuscatedProfileIds = obfuscatedProfileIds,
                obfuscatedPersonaIds = obfuscatedPersonaIds,
                drmDeviceId = drmDeviceId,
                addonManagerDelegate = addonManagerDelegate?.let { WeakReference(it) },
                playerMetadata = playerMetadata,
                nativeAddons = nativeAddons,
                addonTokenProvider = addonTokenProvider,
                isDrmAuthEnabled = isDrmAuthEnabled,
                coreInjector = coreInjector,
            )

        // The whole configuration is passed on as well as the pieces already given to the
        // injector, so the manager also gets the display, event boundary and add-on
        // configurations.
        return AddonManagerImpl(
            addonDependencyInjector = addonDependencyInjector,
            addonFactoryConfiguration = addonFactoryConfiguration,
        )
    }
}
