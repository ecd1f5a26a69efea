/*
 * Subclasses Kodein's TypeReference to capture SessionPrecursor as a runtime type token.
 */
package player.session

import com.sky.core.player.sdk.sessionController.SessionPrecursor

import org.kodein.type.TypeReference

internal class SessionPrecursorTypeReference : TypeReference<SessionPrecursor>()
