/*
 * Holds a service port and URL scheme, defaulting to HTTPS on port 443.
 */
package com.sky.core.player.sdk.remoteconfiguration.cdncapinstructions

data class CdnCapInstructionsServiceSettings(
    val port: Int = 443,
    val scheme: String = "https"
)
