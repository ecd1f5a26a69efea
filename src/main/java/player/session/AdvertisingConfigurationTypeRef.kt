/*
 * Kodein TypeReference subclass that captures AdvertisingConfiguration; the Int constructor
 * ignores its argument and delegates to the empty one.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package player.session

import com.sky.core.player.sdk.addon.AdvertisingConfiguration
import org.kodein.type.TypeReference

class AdvertisingConfigurationTypeRef() : TypeReference<AdvertisingConfiguration>() {
    constructor(i: Int) : this()
}
