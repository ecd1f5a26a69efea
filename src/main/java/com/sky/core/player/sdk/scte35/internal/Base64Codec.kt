/*
 * Encodes strings or bytes to Base64 with '=' padding, and decodes Base64 text back into a string,
 * using ktor byte packets. The public helpers build a packet from the input and call the packet
 * extensions. Those read one block per loop, three bytes to four characters or four characters
 * back to up to three bytes, and map between bytes and 6-bit alphabet indices. Decoded bytes
 * become chars one to one.
 */
package com.sky.core.player.sdk.scte35.internal

import io.ktor.utils.io.core.ByteReadPacket
import io.ktor.utils.io.core.buildPacket
import io.ktor.utils.io.core.readAvailable
import io.ktor.utils.io.core.writeFully
import io.ktor.utils.io.core.writeText

import kotlin.experimental.and

class Base64Codec {

    companion object {
        private const val BASE64_ALPHABET: String =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"

        /**
         * Indexed by byte value 0–255, each entry holds that character's position in the alphabet,
         * or -1 where indexOf finds none.
         */
        val BASE64_INVERSE_ALPHABET = IntArray(ALPHABET_SIZE) {
            BASE64_ALPHABET.indexOf(it.toChar())
        }

        private const val BASE64_MASK: Byte = 0x3f

        private const val BASE64_PAD: Char = '='

        private const val ALPHABET_SIZE: Int = 256
    }

    private fun ByteArray.clearFrom(from: Int) {
        for (i in from until this.size) {
            this[i] = 0
        }
    }

    private fun Int.toBase64(): Char {
        return BASE64_ALPHABET[this]
    }

    internal fun Byte.fromBase64(): Byte {
        return BASE64_INVERSE_ALPHABET[this.toInt() and 0xff].toByte() and BASE64_MASK
    }

    fun ByteReadPacket.decodeBase64(): String {
        val out = StringBuilder()
        val inputBytes = ByteArray(4)

        while (this.remaining > 0L) {
            // A short final block leaves old bytes in the unread slots. Those bytes only reach the
            // low bits of the block, which are never written out.
            val inputBytesRead: Int = this.readAvailable(inputBytes)

            var inputBlock = 0
            var inputStep = 0
            for (i in 0 until 4) {
                // Each character adds 6 bits: the first fills bits 18–23 and the fourth fills bits
                // 0–5, giving one 24-bit block.
                inputBlock = inputBlock or (inputBytes[i].fromBase64().toInt() shl ((3 - inputStep) * 6))
                inputStep++
            }

            // Lowest byte index of the 24-bit block that is written out
            val outputBytesToWrite: Int = 4 - inputBytesRead
            // Four characters read give 3 bytes, three give 2 and two give 1. A lone character
            // gives nothing.
            if (outputBytesToWrite > 2) continue

            for (j in 2 downTo outputBytesToWrite) {
                // Bytes are taken from the high end of the block first, and each becomes a char
                // with the same code.
                out.append((inputBlock shr j * 8 and 0xff).toChar())
            }
        }

        return out.toString()
    }

    fun ByteReadPacket.encodeBase64(): String {
        val out = StringBuilder()
        val inputBytes = ByteArray(3)

        while (this.remaining > 0L) {
            val inputBytesRead: Int = this.readAvailable(inputBytes)

            // Zeroing the unread tail keeps bytes from the previous block out of a short final
            // block.
            inputBytes.clearFrom(from = inputBytesRead)

            // Number of padding characters, also the lowest 6-bit group index written out
            val bytesToWrite: Int = (3 - inputBytesRead) * 8 / 6

            // Packs the three bytes big-endian into a 24-bit value, with the first byte in bits
            // 16–23.
            val inputBlock =
                (inputBytes[0].toInt() and 0xff) shl 16 and 0x00ffffff or
                        (inputBytes[1].toInt() and 0xff shl 8 and 0xffff) or
                        (inputBytes[2].toInt() and 0xff and 0xff)

            if (bytesToWrite <= 3) {
                // One byte read gives bytesToWrite 2, so groups 3 and 2 are written and then two
                // pads. Three bytes give 0, so all four groups are written with no pad.
                for (j in 3 downTo bytesToWrite) {
                    out.append((inputBlock shr j * 6 and 0x3f).toBase64())
                }
            }
            repeat(bytesToWrite) {
                out.append(BASE64_PAD)
            }
        }

        return out.toString()
    }

    fun decodeBase64(value: String): String {
        // Padding is stripped so that the final block reads short, and its length then sets how
        // many bytes it yields.
        val stringWithoutPadding = value.dropLastWhile { it == BASE64_PAD }
        return buildPacket {
            writeText(stringWithoutPadding)
        }.decodeBase64()
    }

    fun encodeBase64(value: String): String {
        return buildPacket {
            // The string is written into the packet with writeText's default charset, and those
            // bytes are what gets encoded.
            writeText(value)
        }.encodeBase64()
    }

    fun encodeBase64(value: ByteArray): String {
        return buildPacket {
            writeFully(value)
        }.encodeBase64()
    }
}
