/*
 * Kodein TypeReference subclass that captures PlayerItem; the Int constructor ignores its
 * argument.
 */
package player.session

import org.kodein.type.TypeReference

class PlayerItemTypeRef() : TypeReference<PlayerItem>() {
    constructor(i: Int) : this()
}
