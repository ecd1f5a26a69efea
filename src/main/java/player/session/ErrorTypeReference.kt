/*
 * Kodein TypeReference capturing CoroutineScope so it can be resolved by type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package player.session

import kotlinx.coroutines.CoroutineScope
import org.kodein.type.TypeReference

class ErrorTypeReference : TypeReference<CoroutineScope>()
