/*
 * Kodein TypeReference subclass that captures String; the Int constructor ignores its argument.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package player.session

import org.kodein.type.TypeReference

class StringTypeRef() : TypeReference<String>() {
    constructor(i: Int) : this()
}
