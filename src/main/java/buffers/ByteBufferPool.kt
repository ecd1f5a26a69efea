package buffers

import java.nio.ByteBuffer

/**
 * Buffers taken with acquire should come back through recycle once unused.
 */
interface ByteBufferPool {
    /**
     * Obtain a ByteBuffer from the pool.
     *
     * @param size     size requested
     * @return A byte buffer.
     */
    fun acquire(size: Int): ByteBuffer

    /**
     * Recycle a buffer back into the pool.
     *
     * @param instance buffer to include back into the pool
     */
    fun recycle(instance: ByteBuffer)
}
