package com.sky.core.player.addon.common.internal.util.extensions

import J5.d_2

import K5.b_2
import K5.c_2

import java.io.EOFException

/**
 * Invokes [block] for each remaining byte of the packet.
 */
internal inline fun d_2.forEach(block: (byte: Byte) -> Unit) {
    // Returns at once when no first head is available, so block is never invoked.
    var current: b_2 = c_2.d(this, 1) ?: return
    // The current head is released when reading fails, but not when fetching the next head fails.
    var release = true
    try {
        while (true) {
            while (current.b < current.c) {
                val readSafe = current.b
                if (readSafe == current.c) throw EOFException("No readable bytes available.")

                // The index advances before block runs, so a byte is consumed even if block
                // throws.
                current.b = readSafe + 1
                block(current.a_2[readSafe])
            }

            release = false
            current = c_2.e(this, current) ?: break
            release = true
        }
    } finally {
        if (release) c_2.a(this, current)
    }
}
