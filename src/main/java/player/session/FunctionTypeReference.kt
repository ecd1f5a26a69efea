/*
 * Kodein TypeReference capturing Function0<*>, a no-argument function of any return type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package player.session

import org.kodein.type.TypeReference

class FunctionTypeReference : TypeReference<Function0<*>>()
