package player.session

import com.sky.core.player.sdk.sessionController.SessionPrecursor
import org.kodein.type.TypeReference

/**
 * A [TypeReference] for [SessionPrecursor].
 */
internal class SessionPrecursorTypeRef : TypeReference<SessionPrecursor>()
