/*
 * Holds a bit sequence as text of '0' and '1' characters, and builds it from binary, hexadecimal,
 * Base64 or a numeric value. It answers positional queries on that text. bitsAt and bitAt count
 * positions from the right, so position 0 is the last character. The inner Parser keeps a cursor
 * that starts at the length and drops with each read, so successive reads consume the text from
 * its first character onward.
 */
package com.sky.core.player.sdk.addon.scte35Parser

/**
 * Class which encapsulates the bit array encoded in a packet
 */

@Suppress("TooManyFunctions")
class BitField {


    private var numBits: Int
    private var value: String


    companion object {
        private const val LSB_BITMASK = 0x01L
        private const val MAX_BITS = 64

        /**
         * Maps each uppercase hex digit to four binary characters; hexToBin expands "1F" to
         * "00011111".
         */
        private val HEX_CHARS_MAP = mapOf(
            '0' to "0000",
            '1' to "0001",
            '2' to "0010",
            '3' to "0011",
            '4' to "0100",
            '5' to "0101",
            '6' to "0110",
            '7' to "0111",
            '8' to "1000",
            '9' to "1001",
            'A' to "1010",
            'B' to "1011",
            'C' to "1100",
            'D' to "1101",
            'E' to "1110",
            'F' to "1111"
        )


        fun valueOfBinary(binary: String) = BitField(binary)

        fun valueOfHexidecimal(hexidecimal: String): BitField {
            return valueOfBinary(hexToBin(hexidecimal))
        }

        fun hexToBin(hex: String): String {
            val bits = StringBuilder()

            for (index in hex.indices) {
                val value = hex[index]
                bits.append(HEX_CHARS_MAP[value])


            }
            return bits.toString()
        }


        /**
         * Each decoded character adds its low 8 bits, most significant first and zero-padded, so a
         * character of code 5 adds "00000101".
         */
        fun valueOfBase64(base64: String, decoder: Base64Decoder): BitField {
            val mutableValue = StringBuilder()
            val decodedString = decoder.decode(base64)
            for (c in decodedString.toCharArray()) {
                val binaryString = c.code.and(0xFF)
                    .toString(2)
                    .padStart(8, '0')
                mutableValue.append(binaryString)
            }
            return valueOfBinary(mutableValue.toString())
        }

        /**
         * numBits must be in 1..64 or require throws; for value 5 and numBits 4 the loop emits
         * "0101".
         */
        private fun binaryOf(value: Long, numBits: Int): String {
            require(!(numBits <= 0 || numBits > MAX_BITS)) {
                "Number of bits must be greater than 0."
            }

            val binary = StringBuilder(numBits)

            for (index in numBits - 1 downTo 0) {
                val bit = value.ushr(index).and(LSB_BITMASK)
                binary.append(bit)

            }
            return binary.toString()
        }
    }


    constructor(binaryString: String) {
        var value = binaryString
        val numBits = value.length
        this.numBits = numBits
        this.value = value
    }

    constructor(value: Long, numBits: Int) : this(binaryOf(value, numBits))

    fun value(): String {
        return value
    }

    fun size(): Int {
        return numBits
    }

    override fun toString(): String {
        return value
    }

    fun toBase64String(): String {
        throw UnsupportedOperationException("This method has not yet been implemented.")
    }

    fun toHexString(): String {
        throw UnsupportedOperationException("This method has not yet been implemented.")
    }

    fun parser(): Parser {
        return Parser(this)
    }

    /**
     * Sets bit n of the result for each '1' at the nth character from the right. Only the
     * rightmost 64 characters count and any other character reads as 0, so "101" gives 5.
     */
    fun longValue(): Long {
        var longValue = 0L

        var index = 0
        val invertedValue = toString().reversed()
        for (bit: Char in invertedValue) {
            if (index++ <= MAX_BITS - 1) {
                val digit = bit == '1'
                if (digit) {
                    longValue = longValue or (1L shl index - 1  )
                }
            }
        }



        return longValue

    }

    /**
     * Returns positions start up to but not including end, counted from the right, in original
     * order. Bounds outside 0..numBits throw IndexOutOfBoundsException and an end not above start
     * throws IllegalArgumentException. For "10110010", bitsAt(4, 8) takes substring(0, 4), "1011".
     */
    @Suppress("ThrowsCount")
    fun bitsAt(start: Int, end: Int): BitField {

        if (start < 0 || start > numBits) {
            throw IndexOutOfBoundsException()
        }
        if (end < 0 || end > numBits) {
            throw IndexOutOfBoundsException()
        }
        require(end > start) { "End index must be after start index." }

        val reversedEnd = numBits - end
        val reversedStart = numBits - start
        val substringStart = reversedEnd
        val mutableValue = value.substring(substringStart, reversedStart)

        return BitField(mutableValue)

    }

    /**
     * For "10110010", bitAt(1) reads character 6 and returns true.
     */
    @Suppress("ThrowsCount")
    fun bitAt(index: Int): Boolean {
        if (index < 0 || index >= numBits) {
            throw IndexOutOfBoundsException()
        }
        val reversedIndex = (numBits - index) - 1

        return value[reversedIndex] == '1'
    }

    fun setBit(index: Int) {

        TODO("This method has not yet been implemented.")
    }

    fun clearBit(index: Int) {

        TODO("This method has not yet been implemented.")
    }

    fun setBits(vararg indices: Int) {

        TODO("This method has not yet been implemented.")
    }

    /**
     * The cursor equals the number of unread bits, which are the positions below it; reads do no
     * bounds checks of their own and fail inside bitsAt or bitAt.
     */
    inner class Parser(private val bitField: BitField) {
        private var index: Int = 0


        init {
            index = bitField.toString().length
        }

        // Method to get the next 'bitsToGet' bits from the BitField and return as BitField
        fun nextBits(bitsToGet: Int): BitField {
            // With "10110010" and the cursor at 8, nextBits(3) gives bitsAt(5, 8), "101", and
            // leaves the cursor at 5.
            val bits = bitField.bitsAt(index - bitsToGet, index)
            index -= bitsToGet
            return bits
        }

        // Method to get the next byte from the BitField
        fun nextByte(): Byte {
            val currentByte = nextBits(Byte.SIZE_BITS)
            var byte = 0
            var index = 0

            // Reversing makes the loop index each bit's weight: "10110010" sums to 178, which
            // toByte turns into -78.
            val invertedValue = currentByte.value().reversed()

            for (bit: Char in invertedValue) {
                val digit = bit == '1'
                if (digit) {
                    byte = byte or (1 shl index)
                }
                index++

            }
            return byte.toByte()
        }

        // Method to get the next 'bitsToGet' bits (at most 8) as a byte
        fun nextByte(bitsToGet: Int): Byte = nextInt(bitsToGet).toByte()

        // Method to get the next integer from the BitField
        fun nextInt(bitsToGet: Int): Int {
            // Reads the bits as an unsigned number, as nextByte does; nextByte(bitsToGet) narrows
            // this result to its low 8 bits.
            val intValue = nextBits(bitsToGet)
            var int = 0
            var index = 0

            val reversedValue = intValue.value().reversed()
            for (bit: Char in reversedValue) {

                val digit = bit == '1'
                if (digit) {
                    int = int or (1 shl index)
                }
                index++
            }
            return int
        }

        // Method to get the next long from the BitField
        fun nextLong(bitsToGet: Int): Long {
            val longValue = nextBits(bitsToGet)
            var long = 0L
            var index = 0

            val reversedValue = longValue.value().reversed()

            for (bit: Char in reversedValue) {

                val digit = bit == '1'
                if (digit) {
                    long = long or (1L shl index)
                }
                index++
            }
            return long
        }

        // Method to get the next boolean from the BitField
        fun nextBoolean(): Boolean {
            // Decrementing first makes bitAt read the leftmost unread bit; with none left the
            // cursor becomes -1 and bitAt throws.
            index -= 1
            return bitField.bitAt(index)
        }


        // Method to get the number of bits remaining in the BitField
        fun numBitsRemaining(): Int {
            return index
        }

        // Method to get the remaining bits from the BitField
        fun remainingBits(): BitField {
            // When no bits remain, bitsAt(0, 0) throws IllegalArgumentException instead of
            // returning an empty field.
            return nextBits(numBitsRemaining())

        }

        // Method to skip a certain number of bits from the BitField
        fun skipBits(i: Int) {
            // Skipping past the end only shows up as an exception on the next read.
            index -= i
        }
    }
}
