/*
 * Kodein TypeReference subclass that captures OVPService; the Int constructor ignores its argument
 * and delegates.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package player.session

import com.sky.core.player.sdk.ovpService.OVPService
import org.kodein.type.TypeReference

class OvpServiceTypeRef() : TypeReference<OVPService>() {
    constructor(i: Int) : this()
}
