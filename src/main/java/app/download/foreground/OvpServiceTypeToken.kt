/*
 * Holds OVPService as a reified type argument for Kodein injection lookups.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package app.download.foreground

import com.sky.core.player.sdk.ovpService.OVPService
import org.kodein.type.TypeReference

class OvpServiceTypeToken : TypeReference<OVPService>()
