/*
 * Kodein type token for SessionControllerArgs, through a concrete TypeReference subclass.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package playlist

import com.sky.core.player.sdk.data.SessionControllerArgs
import org.kodein.type.TypeReference

internal class SessionControllerArgsType: TypeReference<SessionControllerArgs>()
