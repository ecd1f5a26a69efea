/*
 * Copies a byte range between ByteBuffers by absolute index, without using or moving either
 * buffer's position or limit.
 */
package bytes

import java.nio.ByteBuffer
import java.nio.ByteOrder

object ByteBuffers {
    val EMPTY: ByteBuffer = ByteBuffer.allocate(0).order(ByteOrder.BIG_ENDIAN)

    fun copy(source: ByteBuffer, destination: ByteBuffer, srcPos: Int, length: Int, dstPos: Int) {
        // array() throws on read-only buffers, so the arraycopy path needs both buffers writable
        // and array-backed. arrayOffset turns buffer indices into backing-array indices.
        if (source.hasArray() && destination.hasArray() && !source.isReadOnly && !destination.isReadOnly) {
            val sourceArray = source.array()
            val sourceOffset = source.arrayOffset() + srcPos
            val destinationArray = destination.array()
            val destinationOffset = destination.arrayOffset() + dstPos
            System.arraycopy(sourceArray, sourceOffset, destinationArray, destinationOffset, length)
        } else {
            val source = source.duplicate()
            source.position(srcPos)
            // For example, srcPos 2 and length 3 expose only bytes 2 to 4. This works on a
            // duplicate, so the caller's buffer keeps its own position and limit.
            source.limit(srcPos + length)

            val destination = destination.duplicate()
            destination.position(dstPos)

            // This write operation could throw BufferOverflow.
            destination.put(source)
        }
    }
}
