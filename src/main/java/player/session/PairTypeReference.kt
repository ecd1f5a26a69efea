/*
 * Captures the generic type Pair<PlayoutResponse, AdBreakDataHolder> as a Kodein TypeReference,
 * keeping both type arguments that erasure would otherwise drop.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package player.session

import com.sky.core.player.addon.common.ads.AdBreakDataHolder
import com.sky.core.player.sdk.common.ovp.PlayoutResponse
import org.kodein.type.TypeReference

internal class PairTypeReference() : TypeReference<Pair<PlayoutResponse, AdBreakDataHolder>>() {
    constructor(ignored: Int) : this()
}
