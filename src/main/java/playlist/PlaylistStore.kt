package playlist

/** The playlists the session manager knows, in the order they came; read and changed under [lock]. */
internal class PlaylistStore {
    val lock = Any()

    val items: ArrayList<PlaylistItem> = ArrayList()

    fun containsTask(item: PlaylistItem): Boolean = synchronized(lock) { items.contains(item) }

    fun addTask(item: PlaylistItem) {
        synchronized(lock) { if (!items.contains(item)) items.add(item) }
    }

    /** The first playlist that is preparing, or null. */
    fun findPreparing(): PlaylistItem? =
        synchronized(lock) { items.firstOrNull { (it as PlaylistControllerImpl).playlistState == PlaylistState.PREPARING } }
}
