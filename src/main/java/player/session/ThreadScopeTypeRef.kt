/*
 * Kodein TypeReference subclass that captures ThreadScope; the Int constructor ignores its
 * argument and delegates.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package player.session

import com.sky.core.player.sdk.util.ThreadScope
import org.kodein.type.TypeReference

class ThreadScopeTypeRef() : TypeReference<ThreadScope>() {
    constructor(i: Int) : this()
}
