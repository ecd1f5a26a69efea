/*
 * Captures AdvertisingConfiguration as a Kodein TypeReference, so its full type can be resolved at
 * runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package player.session

import com.sky.core.player.sdk.addon.AdvertisingConfiguration
import org.kodein.type.TypeReference

internal class AdvertisingConfigurationTypeReference() : TypeReference<AdvertisingConfiguration>() {
    /**
     * The Int argument is ignored; this only delegates to the no-argument constructor.
     */
    constructor(ignored: Int) : this()
}
