/*
 * Pairs a byte tag with a PTS offset, both mutable and starting at zero.
 */
package com.sky.core.player.sdk.scte35

class Component {
    var tag: Byte = 0
    var ptsOffset: Long = 0

    override fun toString(): String =
        "Component{" +
            "tag=" +
            tag +
            ", ptsOffset=" +
            ptsOffset +
            '}'
}
