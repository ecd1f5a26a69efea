/*
 * Picks the advertising addons for manual server-side ad insertion by asking the configuration
 * provider for the SSAI configuration of the playback type. Only a manual MediaTailor
 * configuration yields addons: a MediaTailor addon backed by a manual service provider, plus an
 * ad-break seek-policy addon.
 */
package com.sky.core.player.sdk.addon

import com.sky.core.player.addon.common.Addon
import com.sky.core.player.addon.common.ads.SSAIConfiguration
import com.sky.core.player.addon.common.internal.di.AddonInjector
import com.sky.core.player.addon.common.playout.CommonPlaybackType
import com.sky.core.player.sdk.addon.adbreakpolicy.AdBreakPolicyAddon
import com.sky.core.player.sdk.addon.adbreakpolicy.AdBreakPolicyAddonImpl
import com.sky.core.player.sdk.addon.adbreakpolicy.AdBreakSeekRules
import com.sky.core.player.sdk.addon.mediaTailor.MediaTailorAddon
import com.sky.core.player.sdk.addon.mediaTailor.provider.ManualMTServiceProvider

class NowTvAdvertAddonsCreator(
    private val addonFactoryConfiguration: AddonFactoryConfiguration,
    private val injector: AddonInjector,
) : AdvertAddonsCreator(addonFactoryConfiguration, injector) {

    /**
     * Uses the configured content playback threshold when an ad-break policy configuration is
     * present; otherwise AdBreakSeekRules uses its own defaults.
     */
    private fun createAdBreakRulesAddOn(advertisingConfig: AdvertisingConfiguration): AdBreakPolicyAddon = AdBreakPolicyAddonImpl(
        advertisingConfig.adBreakPolicyConfiguration?.let {
            AdBreakSeekRules(contentPlaybackThresholdInSeconds = it.contentPlaybackThresholdInSeconds)
        } ?: AdBreakSeekRules()
    )
    private fun ssaiMediaTailorAddons(
        advertisingConfig: AdvertisingConfiguration,
        ssaiConfig: SSAIConfiguration.MediaTailor.ManualMediaTailor
    ): List<Addon> {
        // This provider instance is passed to the MediaTailor addon below as its service, so the
        // addon reaches MediaTailor through this manually configured provider.
        val mediaTailorManager = ManualMTServiceProvider(
            ssaiConfig,
            injector
        )
        val mediaTailorAddon = MediaTailorAddon(
            ssaiConfig,
            advertisingConfig.preferredMediaType,
            injector,
            mediaTailorService = mediaTailorManager,
        )

        // The MediaTailor addon comes first in the list, followed by the seek-policy addon.
        return listOf(
            mediaTailorAddon,
            createAdBreakRulesAddOn(advertisingConfig)
        )
    }

    /**
     * Returns an empty list when there is no configuration provider, when it has no configuration
     * for this playback type, or when the configuration is any kind other than manual MediaTailor.
     */
    override fun getManualSSAIAdvertAddons(
        advertisingConfig: AdvertisingConfiguration,
        playbackType: CommonPlaybackType
    ): List<Addon> =
        advertisingConfig.ssaiConfigurationProvider?.configurationForType(playbackType)?.let { ssaiConfiguration ->
            when (ssaiConfiguration) {
                is SSAIConfiguration.MediaTailor.ManualMediaTailor -> {
                    ssaiMediaTailorAddons(
                        advertisingConfig,
                        ssaiConfiguration,
                    )
                }

                else -> emptyList()
            }
        } ?: emptyList()
}
