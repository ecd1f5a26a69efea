/*
 * Captures PlayerEngineItemInternal as a Kodein TypeReference, so its type is available when
 * resolving bindings at runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package player.session

import com.sky.core.player.sdk.playerEngine.playerBase.PlayerEngineItemInternal
import org.kodein.type.TypeReference

internal class PlayerEngineItemTypeReference() : TypeReference<PlayerEngineItemInternal>() {
    constructor(ignored: Int) : this()
}
