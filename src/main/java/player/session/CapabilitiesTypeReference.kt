/*
 * Subclasses Kodein's TypeReference so the Capabilities type argument survives erasure as a type
 * token.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package player.session

import com.sky.core.player.sdk.util.Capabilities

import org.kodein.type.TypeReference

internal class CapabilitiesTypeReference : TypeReference<Capabilities>()
