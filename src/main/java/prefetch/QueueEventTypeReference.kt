/*
 * Kodein type token for a Queue of AddonManagerDelegateEvent; the Int constructor ignores its
 * argument.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package prefetch

import com.sky.core.player.sdk.prefetch.AddonManagerDelegateEvent
import java.util.Queue
import org.kodein.type.TypeReference

internal class QueueEventTypeReference() : TypeReference<Queue<AddonManagerDelegateEvent>>() {
    constructor(kind: Int) : this()
}
