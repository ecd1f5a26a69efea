/*
 * Kodein type token for SessionCapabilitiesArgs, obtained by subclassing TypeReference.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package playlist

import org.kodein.type.TypeReference
import player.session.SessionCapabilitiesArgs

internal class PlayerItemType: TypeReference<SessionCapabilitiesArgs>()
