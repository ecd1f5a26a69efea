/*
 * Waits for the cache to be ready, then runs the block under the exclusive write lock.
 */
package app.download

import kotlin.concurrent.withLock

class WriteLockedInvoke(private val cache: DownloadCache, private val block: () -> Any?) {

    suspend fun invoke(): Any? {

        cache.awaitReady()

        return cache.writeLock.withLock {

            block()

        }

    }

}
