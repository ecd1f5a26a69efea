/*
 * Holds the Conviva addon settings and builds the addon from them through createAddon with a
 * Kodein DI container. Ad insights are read through a producer function, and the secondary
 * constructor wraps a fixed boolean into such a function.
 */
package com.sky.core.player.sdk.addon.conviva

import addon.AddonConfiguration
import com.sky.core.player.addon.common.Addon
import com.sky.core.player.addon.common.session.AddonName
import org.kodein.di.DI

/**
 * Configuration class for initialising the Conviva Analytics tracking.
 *
 * @property shouldReportTimedMetadata Whether timed metadata is reported to Conviva; always true.
 */
data class ConvivaConfiguration(
    val customerKey: String,
    val gatewayUrl: String?,
    val mutedErrorCodes: List<String> = emptyList(),
    val enableAdInsightsProducer: () -> Boolean,
    val playerName: String? = null,
) : AddonConfiguration {
    val shouldReportTimedMetadata: Boolean = true
    override var disabledForAutoPlayTrailers: Boolean = false
    override var addonName: AddonName = AddonName.Conviva

    /**
     * Calls the producer on every read, so its answer can change during the configuration's
     * lifetime.
     */
    val enableAdInsights: Boolean
        get() = enableAdInsightsProducer()

    constructor(
        customerKey: String,
        gatewayUrl: String?,
        mutedErrorCodes: List<String> = emptyList(),
        enableAdInsights: Boolean = false,
        playerName: String? = null
    ) : this (
        customerKey = customerKey,
        gatewayUrl = gatewayUrl,
        mutedErrorCodes = mutedErrorCodes,
        enableAdInsightsProducer = { enableAdInsights },
        playerName = playerName
    )

    override fun createAddon(di: DI): Addon = ConvivaAddonFactory(di, this)
}
