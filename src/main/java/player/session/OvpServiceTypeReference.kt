/*
 * Kodein TypeReference capturing OVPService, letting the DI container resolve it by full type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package player.session

import com.sky.core.player.sdk.ovpService.OVPService
import org.kodein.type.TypeReference

class OvpServiceTypeReference : TypeReference<OVPService>()
