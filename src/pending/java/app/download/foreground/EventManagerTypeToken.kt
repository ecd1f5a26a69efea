/*
 * Kodein type token for SessionState, visible only within this module.
 */
package app.download.foreground

import org.kodein.type.TypeReference

internal class EventManagerTypeToken : TypeReference<SessionState>()
