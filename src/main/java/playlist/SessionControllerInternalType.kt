/*
 * Concrete TypeReference subclass letting Kodein resolve SessionControllerInternal by its full
 * type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package playlist

import com.sky.core.player.sdk.sessionController.SessionControllerInternal
import org.kodein.type.TypeReference

internal class SessionControllerInternalType: TypeReference<SessionControllerInternal>()
