/*
 * Kodein TypeReference subclass that captures Capabilities; the Int constructor ignores its
 * argument and delegates.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package player.session

import com.sky.core.player.sdk.util.Capabilities
import org.kodein.type.TypeReference

class CapabilitiesTypeRef() : TypeReference<Capabilities>() {
    constructor(i: Int) : this()
}
