/*
 * Kodein type token that identifies Long values as a binding key.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package player.session

import org.kodein.type.TypeReference

class LongTypeReference2 : TypeReference<Long>()
