/*
 * Declares one call that sets up the mobile core SDK for an application and reports ECID failures
 * through onEcidError.
 */
package com.sky.core.player.sdk.addon.adobe

import android.app.Application

interface MobileCoreInitializer {
    fun initialize(
        adobeAppId: String,
        application: Application,
        loggingLevel: LoggingLevel,
        mobileCoreConfig: MobileCoreConfig,
        enableEdge: Boolean,
        onEcidError: (String?) -> Unit,
    )
}
