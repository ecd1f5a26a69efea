package app.download.foreground

class DownloadSyncCoroutine(private val p: DownloadSyncController) {
    suspend fun run() {
        // Initialization finishes before processAll starts.
        p.manager.initialize()
        p.manager.processAll()
    }
}
