package prefetch

/** Removes the manager's load job from the prefetch cache and deletes what the cache folder holds. */
internal suspend fun cacheCleanupCoroutine(manager: DashPrefetchManager) {
    manager.loadJob?.remove()
    val cacheDirectory = manager.cacheDirectory
    if (cacheDirectory.isDirectory) {
        cacheDirectory.listFiles()?.forEach { it.deleteRecursively() }
    }
}
