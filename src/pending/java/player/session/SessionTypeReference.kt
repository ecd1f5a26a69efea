/*
 * Subclasses Kodein's TypeReference to capture PlayerItem as a runtime type token.
 */
package player.session

import org.kodein.type.TypeReference

internal class SessionTypeReference : TypeReference<PlayerItem>()
