package com.sky.core.player.sdk.addon.watermark

import android.graphics.Bitmap

import androidx.annotation.Keep

import factory.DownloadsNavigation

import com.sky.core.player.addon.common.Addon

import `in`.AddonConfiguration

import org.kodein.di.DI

/**
 * Configuration data class for the watermarking implementation
 * @property loggingEnabled allows logs to be triggered for observability reasons
 * @property allowForceTerminateSession allows force termination of the watermark session
 *
 * Add more properties that you need to configure here.
 * If a property is available only across internal modules,
 * prefix it with "internal"
 */
@Keep
data class WatermarkAddonConfiguration(
    val loggingEnabled: Boolean = false,
    val allowForceTerminateSession: Boolean = false,
) : AddonConfiguration {

    /**
     * Declared in the body rather than the constructor, so these vars are left out of the data
     * class equals, hashCode, toString and copy. A copied configuration starts with them back at
     * null.
     */
    var internalInitTokenOverride: String? = null
    /**
     * Null unless set, and set after construction because it is not a constructor parameter.
     */
    var internalForcedTerminationDelayMs: Long? = null

    /**
     * Like the other body vars, this is excluded from toString and equality, and copy does not
     * carry it over.
     */
    var internalMockedWatermark: Bitmap? = null

    /**
     * Creates an instance of the Watermark addon
     * @param di the current DI container
     * @return addon implementation
     */
    override fun createAddon(di: DI): Addon = DownloadsNavigation.create(di, this)
}
