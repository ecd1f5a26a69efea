/*
 * Presents a sequence of byte-array slices as one byte string that extends j_2. For each segment
 * index i, u[i] holds the running end offset and u[t.size + i] holds the start position inside
 * t[i], so u[t.size - 1] is the total length. Reading, comparing, hashing, digesting and
 * flattening all walk the segments in order using those two halves of u. hashCode keeps its result
 * in q, and l links new u_2 nodes over the existing arrays into a buffer.
 */
package k7

import java.security.MessageDigest

/**
 * An immutable byte string composed of segmented byte arrays.
 */
@Suppress("NAME_SHADOWING")
class SegmentedByteString(@JvmField @Transient val t: Array<ByteArray>, @JvmField @Transient val u: IntArray) :
    j_2(j_2.s.c) {

    override fun a(): String { throw NullPointerException() }

    override fun b(algorithm: String): j_2 {
        // Each segment's slice goes to the digest in order, so the result equals digesting the
        // flattened bytes; a slice's length is the gap between consecutive running offsets.
        val inst = MessageDigest.getInstance(algorithm);
        var segmentIndex = 0
        var pos = 0
        for (s in t) {
            val segmentPos = u[t.size + segmentIndex]
            val nextSegmentOffset = u[segmentIndex]
            inst.update(s, segmentPos, nextSegmentOffset - pos)
            pos = nextSegmentOffset
            segmentIndex++
        }
        return j_2(inst.digest()!!)
    }

    override fun c(): Int = u[t.size - 1]

    override fun d(): String = j_2(j()).d()

    override fun e(): ByteArray = j()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        // Only a j_2 of the same length can be equal, and its bytes must then match over that
        // whole length through h; hashCode is not consulted.
        return when (other) {
            is j_2 -> other.c() == c()
                    && h(other, c())
            else -> false
        }
    }

    override fun f(pos: Int): Byte {
        Z2.n_2.k(u[t.size - 1].toLong(), pos.toLong(), 1L)
        val segment: Int = l7.b_2.b(this, pos)
        // The previous segment's running end is the logical offset where this segment starts.
        // Example: with u = [4, 9, 2, 0] and segment 1, pos 6 maps to t[1][6 - 4 + 0], which is
        // t[1][2].
        val segmentOffset = if (segment == 0) 0 else u[segment - 1]
        val segmentPos = u[t.size + segment]
        return t[segment][pos - segmentOffset + segmentPos]
    }

    override fun g(offset: Int, other: ByteArray, otherOffset: Int, byteCount: Int): Boolean {
        // Offsets or counts out of range on either side give false instead of throwing.
        if (offset < 0 || offset > c() - byteCount
            || otherOffset < 0 || otherOffset > other.size - byteCount
        ) {
            return false
        }

        var offset = offset
        var otherOffset = otherOffset
        val endIndex = offset + byteCount
        var s = l7.b_2.b(this, offset)
        while (offset < endIndex) {
            val segmentOffset: Int = if (s == 0) 0 else u[s - 1]
            val segmentSize = u[s] - segmentOffset
            val segmentPos = u[t.size + s]
            // Each step stops at the end of the current segment or at endIndex, whichever comes
            // first. Example: with u = [4, 9, ...], offset 3, byteCount 4 and a start at segment
            // 0, the steps are 1 byte and then 3 bytes.
            val stepSize = Math.min(endIndex, segmentSize + segmentOffset) - offset
            if (!Z2.n_2.d(segmentPos + (offset - segmentOffset), otherOffset, stepSize,
                    t[s], other)) {
                return false
            }
            otherOffset += stepSize
            offset += stepSize
            s++
        }

        return true
    }

    override fun h(other: j_2, byteCount: Int): Boolean {
        // Only this string's length is checked here; the bounds on other are left to other.g,
        // which receives each slice of this string.
        if (c()  - byteCount < 0
        ) {
            return false
        }
        var s = l7.b_2.b(this, 0)
        var i = 0
        var otherOffset = 0
        while (i < byteCount) {
            val segmentOffset: Int = if (s == 0) 0 else u[s - 1]
            val segmentSize = u[s] - segmentOffset
            val segmentPos = u[t.size + s]

            val stepSize = Math.min(byteCount, segmentSize + segmentOffset) - i
            if (!other.g(otherOffset, t[s], segmentPos + (i - segmentOffset), stepSize)) {
                return false
            }
            otherOffset += stepSize
            i += stepSize
            s++
        }

        return true
    }

    override fun hashCode(): Int {
        val cached = q
        // A hash that computes to 0 looks the same as an empty cache, so such strings are rehashed
        // on every call.
        if (cached != 0) return cached

        var result = 1
        var segmentIndex = 0
        var pos = 0
        for (s in t) {
            val segmentPos = u[t.size + segmentIndex]
            val nextSegmentOffset = u[segmentIndex]
            val segmentSize = nextSegmentOffset - pos
            var j = segmentPos
            val end = segmentPos + segmentSize
            while (j < end) {
                // Signed byte values feed one 31-based polynomial across segment boundaries, so
                // the result depends only on the logical byte sequence.
                result = 31 * result + s[j]
                j++
            }
            pos = nextSegmentOffset
            segmentIndex++
        }
        q = result
        return result
    }

    override fun i(): j_2 = j_2(j()).i()

    override fun j(): ByteArray {
        // The result is a new array of length c(); each slice is placed at resultOffset, which
        // then advances by the slice length.
        val result = ByteArray(c())
        var resultOffset = 0
        var segmentIndex = 0
        var pos = 0
        for (s in t) {
            val segmentPos = u[t.size + segmentIndex]
            val nextSegmentOffset = u[segmentIndex]
            val segmentSize = nextSegmentOffset - pos
            c6.j_2.M(resultOffset, segmentPos, segmentPos + segmentSize, s, result)
            resultOffset += segmentSize
            pos = nextSegmentOffset
            segmentIndex++
        }
        return result
    }

    override fun l(buffer: h, offset: Int) {
        // The first offset bytes become a chain of u_2 nodes, one for each segment touched, each
        // over the matching slice of t[s]; an offset of 0 adds nothing.
        var s = l7.b_2.b(this, 0)
        var pos = 0
        while (pos < offset) {
            val segmentOffset: Int = if (s == 0) 0 else u[s - 1]
            val segmentSize = u[s] - segmentOffset
            val segmentPos = u[t.size + s]
            val stepSize = Math.min(offset, segmentSize + segmentOffset) - pos

            val segment = u_2(t[s], segmentPos + (pos - segmentOffset), segmentPos + (pos - segmentOffset) + stepSize, true)
            val head = buffer.c
            // When buffer.c is null, this node becomes buffer.c with g and f pointing at itself;
            // later nodes are passed to b on head.g.
            if (head == null) {
                // A single segment links to itself
                segment.g = segment
                segment.f = segment
                buffer.c = segment
            } else {
                head.g!!.b(segment)
            }

            pos += stepSize
            s++
        }
        // buffer.q grows by the whole offset once, after every node is linked.
        buffer.q += offset
    }

    override fun toString(): String = j_2(j()).toString()

}
