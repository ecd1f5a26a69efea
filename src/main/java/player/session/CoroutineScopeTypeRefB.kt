/*
 * Kodein TypeReference subclass that captures CoroutineScope, the same type as
 * CoroutineScopeTypeRefA; the Int constructor ignores its argument.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package player.session

import kotlinx.coroutines.CoroutineScope
import org.kodein.type.TypeReference

class CoroutineScopeTypeRefB() : TypeReference<CoroutineScope>() {
    constructor(i: Int) : this()
}
