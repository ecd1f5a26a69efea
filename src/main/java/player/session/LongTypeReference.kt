/*
 * Subclasses Kodein's TypeReference to capture Long as a runtime type token.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package player.session

import org.kodein.type.TypeReference

internal class LongTypeReference : TypeReference<Long>()
