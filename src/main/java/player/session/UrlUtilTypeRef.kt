/*
 * Kodein TypeReference subclass that captures UrlUtil; the Int constructor ignores its argument
 * and delegates.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package player.session

import com.sky.core.player.sdk.addon.util.UrlUtil
import org.kodein.type.TypeReference

class UrlUtilTypeRef() : TypeReference<UrlUtil>() {
    constructor(i: Int) : this()
}
