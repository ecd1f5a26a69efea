package prefetch

/**
 * The role depends on [kind]: kind 1 keeps a chain of 64-bit words, the other kinds forward to the
 * object held in [next], shifted by the offset kept in [bits].
 */
class PackedBitSet(val kind: Int, var bits: Long, var next: Any?) : R0.o_2, R0.p_2, t0.i_2 {

    /**
     * Gets a bit.
     *
     * @param bitIndex The index to the bit
     * @return The bit
     */
    operator fun get(bitIndex: Int): Boolean {
        // An index of 64 or more goes to the next word in the chain. Even a read allocates that
        // word if it is missing.
        if (bitIndex >= LENGTH) {
            allocateChild()
            return (next as PackedBitSet)[bitIndex - LENGTH]
        }
        return bits and (1L shl bitIndex) != 0L
    }

    /**
     * Sets a bit.
     *
     * @param bitIndex The index to the bit
     */
    fun setBit(bitIndex: Int) {
        // Setting a bit past the end grows the chain by one word for each 64 indices.
        if (bitIndex >= LENGTH) {
            allocateChild()
            (next as PackedBitSet).setBit(bitIndex - LENGTH)
        } else {
            bits = bits or (1L shl bitIndex)
        }
    }

    /**
     * Inserts space for a bit and sets its state.
     *
     * @param bitIndex The insertion position for the new bit.
     * @param value Whether the new bit should be set or not.
     */
    fun insertBit(bitIndex: Int, value: Boolean) {
        if (bitIndex >= LENGTH) {
            allocateChild()
            (next as PackedBitSet).insertBit(bitIndex - LENGTH, value)
        } else {
            // The shift pushes out the top bit, so it is kept here to carry into the next word.
            val nextCarry = (bits and java.lang.Long.MIN_VALUE) != 0L
            val mask = (1L shl bitIndex) - 1
            // Bits at and above the index move up by one, and lower bits stay. Example: bits
            // 0b1011 at index 1 give 0b10101 before the new bit is written.
            bits = (bits and mask.inv() shl 1) or (bits and mask)
            if (value) {
                setBit(bitIndex)
            } else {
                clearBit(bitIndex)
            }
            // The carry goes to index 0 of the next word whenever that word exists, even when the
            // carry is false, because every later bit shifts too.
            if (nextCarry || next != null) {
                allocateChild()
                (next as PackedBitSet).insertBit(0, nextCarry)
            }
        }
    }

    /**
     * Removes space for a bit and returns its state.
     *
     * @param bitIndex The removal position for the bit.
     * @return Whether the removed bit was set or not.
     */
    fun removeBit(bitIndex: Int): Boolean {
        if (bitIndex >= LENGTH) {
            allocateChild()
            return (next as PackedBitSet).removeBit(bitIndex - LENGTH)
        }
        val mask = 1L shl bitIndex
        val value = (bits and mask) != 0L
        bits = bits and mask.inv()
        // Bit 0 of the upper part is always clear, either because it lies below the index or
        // because it was just cleared. So rotateRight leaves bit 63 clear. Example: 0b10110 at
        // index 2 gives 0b1010.
        val before = mask - 1
        // shift the bits above the index down by one
        bits = (bits and before) or java.lang.Long.rotateRight(before.inv() and bits, 1)
        val child = next as PackedBitSet?
        if (child != null) {
            // The first bit of the next word moves into this word's top slot and is then removed
            // from the next word, so the whole chain shifts down.
            if (child[0]) {
                setBit(63)
            }
            (next as PackedBitSet).removeBit(0)
        }
        return value
    }

    /**
     * Sets all bits to be 0.
     */
    fun clearAll() {
        bits = 0
        (next as PackedBitSet?)?.clearAll()
    }

    /**
     * Clears a bit.
     *
     * @param bitIndex The index to the bit
     */
    fun clearBit(bitIndex: Int) {
        // Unlike get and setBit, this never allocates, because a missing word has no set bits.
        if (bitIndex >= LENGTH) {
            (next as PackedBitSet?)?.clearBit(bitIndex - LENGTH)
        } else {
            bits = bits and (1L shl bitIndex).inv()
        }
    }

    /**
     * Counts the set bits whose index is less than `maxIndex`.
     *
     * @param maxIndex The limit on the counted bits' indices.
     * @return The number of set bits before `maxIndex`.
     */
    fun countBitsBefore(maxIndex: Int): Int {
        // This is the last word in the chain. The branch is needed because shl uses only the low
        // six bits of its count: 1L shl 64 is 1, which would make the mask 0. Example: bits 0b1101
        // with maxIndex 3 gives 2.
        if (next == null) {
            return if (maxIndex >= LENGTH) {
                java.lang.Long.bitCount(bits)
            } else {
                val mask = (1L shl maxIndex) - 1
                java.lang.Long.bitCount(bits and mask)
            }
        }
        if (maxIndex < LENGTH) {
            val mask = (1L shl maxIndex) - 1
            return java.lang.Long.bitCount(bits and mask)
        }
        // The count is all set bits of this word plus the count inside the next word.
        return (next as PackedBitSet).countBitsBefore(maxIndex - LENGTH) + java.lang.Long.bitCount(bits)
    }

    /**
     * A kind 1 word is added only when next is null. Other kinds always hold a non-null next, so
     * nothing is added for them.
     */
    fun allocateChild() {
        if (next == null) {
            next = PackedBitSet(1)
        }
    }

    override fun a(index: Long): Long {
        return (next as R0.j_2).e[index.toInt()] - bits
    }

    override fun b(buffer: ByteArray, offset: Int, length: Int, flag: Boolean): Boolean {
        return (next as R0.k_2).b(buffer, offset, length, flag)
    }

    override fun c(index: Long, limit: Long): Long {
        return (next as R0.j_2).d[index.toInt()]
    }

    override fun e(value: Long, limit: Long): Long {
        return 0L
    }

    override fun f(buffer: ByteArray, offset: Int, length: Int, flag: Boolean): Boolean {
        return (next as R0.k_2).f(buffer, offset, length, flag)
    }

    override fun g(value: Long, limit: Long): Long {
        return -9223372036854775807L
    }

    override fun getPosition(): Long {
        return (next as R0.k_2).s - bits
    }

    override fun h(index: Long): u0.l_2 {
        val i = index.toInt()
        val chunkIndex = next as R0.j_2
        return u0.l_2(null, chunkIndex.c[i], chunkIndex.b[i])
    }

    override fun i(): Long {
        return (next as R0.k_2).i() - bits
    }

    override fun j(length: Int) {
        (next as R0.k_2).a(length, false)
    }

    override fun k(value: Long, limit: Long): Long {
        // The offset in bits is added back here, where a, getPosition, i and l subtract it.
        val shifted = value + bits
        return j0.z_2.d((next as R0.j_2).e, shifted, true).toLong()
    }

    override fun l(): Long {
        return (next as R0.k_2).r - bits
    }

    override fun m() {
        (next as R0.p_2).m()
    }

    override fun o() {
        (next as R0.k_2).u = 0
    }

    override fun p(length: Int) {
        (next as R0.k_2).p(length)
    }

    override fun q(): Boolean {
        return true
    }

    override fun r(map: R0.B_2) {
        val wrapped = Z0.c_2(this, map, map)
        (next as R0.p_2).r(wrapped)
    }

    override fun readFully(buffer: ByteArray, offset: Int, length: Int) {
        (next as R0.k_2).b(buffer, offset, length, false)
    }

    override fun s(): Long {
        return 0L
    }

    override fun toString(): String {
        return when (kind) {
            // Later words print first, joined by xx, so higher indices appear on the left.
            1 -> if (next == null) {
                java.lang.Long.toBinaryString(bits)
            } else {
                next.toString() + "xx" + java.lang.Long.toBinaryString(bits)
            }
            else -> super.toString()
        }
    }

    override fun u(id: Int, type: Int): R0.H_2 {
        return (next as R0.p_2).u(id, type)
    }

    override fun w(value: Long): Long {
        return (next as R0.j_2).a.toLong()
    }

    override fun x(value: Long, limit: Long): Long {
        return (next as R0.j_2).a.toLong()
    }

    override fun y(buffer: ByteArray, offset: Int, length: Int) {
        (next as R0.k_2).f(buffer, offset, length, false)
    }

    override fun z(buffer: ByteArray, offset: Int, length: Int): Int {
        return (next as R0.k_2).z(buffer, offset, length)
    }

    constructor(source: k7.t_2) : this(5, 262144L, source)

    constructor(input: R0.k_2, offset: Long) : this(3, offset, input) {
        j0.l_2.c(input.s >= offset)
    }

    constructor(chunkIndex: R0.j_2, offset: Long) : this(6, offset, chunkIndex)

    /**
     * A kind 1 word starts with no next word. Other kinds store the class simple name in next.
     */
    constructor(kind: Int) : this(kind, 0L, if (kind == 1) null else PackedBitSet::class.java.simpleName)

    companion object {
        // This is 64, the number of bits in one word.
        private val LENGTH = java.lang.Long.SIZE
    }
}
