/*
 * Builds the advert addons for manual server-side ad insertion. Addons are made only when a VAC
 * URL is set and the SSAI provider returns a configuration for the playback type. For an automatic
 * MediaTailor configuration a MediaTailor addon comes first, then an ad-break policy addon built
 * from the configuration's ad rules is added in every such case. If any link in the chain is null,
 * the list is empty.
 */
package com.sky.core.player.sdk.addon

import com.sky.core.player.addon.common.Addon
import com.sky.core.player.addon.common.ads.SSAIConfiguration
import com.sky.core.player.addon.common.internal.di.AddonInjector
import com.sky.core.player.addon.common.playout.CommonPlaybackType
import com.sky.core.player.sdk.addon.adbreakpolicy.AdBreakPolicyAddonImpl
import com.sky.core.player.sdk.addon.mediaTailor.MediaTailorAddon

class PeacockAdvertAddonsCreator(
    private val injector: AddonInjector
) : AdvertAddonsCreator(injector) {

    override fun getManualSSAIAdvertAddons(
        advertisingConfig: AdvertisingConfiguration,
        playbackType: CommonPlaybackType
    ): List<Addon> {
        // The vacUrl value only gates the chain; it is discarded and the configuration itself is
        // carried on.
        advertisingConfig
            .vacUrl
            ?.let { advertisingConfig }
            ?.ssaiConfigurationProvider
            ?.configurationForType(playbackType)
            ?.let { ssaiConfiguration ->
                val addons = mutableListOf<Addon>()
                if (ssaiConfiguration is SSAIConfiguration.MediaTailor.AutomaticMediaTailor) {
                    val mediaTailorProvider = automaticMediaTailorServiceProvider(ssaiConfiguration)
                    addons.add(
                        MediaTailorAddon(
                            ssaiConfiguration,
                            advertisingConfig.preferredMediaType,
                            injector,
                            mediaTailorProvider
                        )
                    )
                }
                addons.add(AdBreakPolicyAddonImpl(getAdsRulesByConfiguration(advertisingConfig)))
                // Returns from the whole function, not just the let block.
                return addons
            }

        return emptyList()
    }
}
