/*
 * Awaits the manager's initialize step, then processAll, always in that order.
 */
package app.download.foreground

import app.download.DownloadManager

class DownloadSyncCoroutine(private val manager: DownloadManager) {
    suspend fun run() {
        manager.initialize()
        manager.processAll()
    }
}
